/*
 * Holds a vehicle's lowest and highest battery temperature for one date, as Gson reads them from
 * JSON; the vehicle label arrives under the key vehicle.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class BatteryTemperatureSummaryItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle")
    var vehicle: String = ""

    @SerializedName("min_temperature")
    var minTemperature: Double = 0.0

    @SerializedName("max_temperature")
    var maxTemperature: Double = 0.0

    @SerializedName("date")
    var date: String = ""

    companion object {
        /**
         * The column list is derived from the server's headers.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
