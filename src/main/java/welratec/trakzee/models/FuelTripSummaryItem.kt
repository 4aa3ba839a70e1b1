/*
 * Holds a vehicle's trip count, fuel and cost for one date, with its speed unit and vehicle type,
 * as Gson reads them from JSON.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class FuelTripSummaryItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    /**
     * Read from the key speed_unit and kept as text.
     */
    @SerializedName("speed_unit")
    var spedUnit: String = ""

    @SerializedName("vehicle_type")
    var vehicleType: String = ""

    @SerializedName("trips")
    var trips: Int = 0

    @SerializedName("fuel")
    var fuel: Double = 0.0

    @SerializedName("cost")
    var cost: Double = 0.0

    @SerializedName("date")
    var date: String = ""

    companion object {
        /**
         * Columns follow the server's headers.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
