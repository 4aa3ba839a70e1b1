/*
 * Holds a vehicle's distance, fuel and economy for one date, read from JSON by Gson.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class FuelEconomySummaryItem : ReportItem {
    /**
     * Filled from the JSON key object_id, not vehicle_id.
     */
    @SerializedName("object_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("fuel")
    var fuel: Double = 0.0

    @SerializedName("economy")
    var economy: Double = 0.0

    @SerializedName("date")
    var date: String = ""

    companion object {
        /**
         * Columns come from the server's headers.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
