/*
 * Holds one battery fault event of a vehicle, with the voltage and place recorded, as Gson reads
 * it from the JSON keys on each field.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class BatteryFaultDetailItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("date")
    var date: String = ""

    @SerializedName("fault")
    var fault: String = ""

    @SerializedName("voltage")
    var voltage: Double = 0.0

    @SerializedName("location")
    var location: String = ""

    companion object {
        /**
         * Columns are built from the server's headers alone.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
