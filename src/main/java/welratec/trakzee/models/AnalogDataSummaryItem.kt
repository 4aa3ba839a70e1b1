/*
 * Holds a vehicle's analog port summary read from JSON: the port and its minimum, maximum and
 * average values as the server's strings. Column titles are built from the report's headers.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class AnalogDataSummaryItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("port")
    var port: String = ""

    /**
     * These values are strings, so they must be parsed before comparing, because as text "10"
     * sorts before "9".
     */
    @SerializedName("min_value")
    var minValue: String = ""

    @SerializedName("max_value")
    var maxValue: String = ""

    @SerializedName("avg_value")
    var avgValue: String = ""

    @SerializedName("date")
    var date: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
