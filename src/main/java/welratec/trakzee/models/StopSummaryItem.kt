/*
 * One vehicle's stop summary row for a date: the number of stops, the total stop time as text and
 * the top speed. Only the top speed is nullable, and it stays null when missing.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class StopSummaryItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleID: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNumber: String = ""

    @SerializedName("stops")
    var stops: Int = 0

    @SerializedName("stop_duration")
    var stopDuration: String = ""

    @SerializedName("max_speed")
    var maxspeed: String? = null

    @SerializedName("date")
    var date: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
