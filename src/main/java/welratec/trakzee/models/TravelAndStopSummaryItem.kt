/*
 * Holds one vehicle's travel and stop summary row, filled by Gson. Unlike the other fields,
 * maxSpeed and avgSpeed are nullable and stay null when their keys are absent, and avgSpeed reads
 * the avg_spped key. getTitleItems builds the columns from the server headers.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class TravelAndStopSummaryItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("distance")
    var distance: String = ""

    @SerializedName("running_time")
    var runningTime: String = ""

    @SerializedName("max_speed")
    var maxSpeed: String? = null

    @SerializedName("avg_spped")
    var avgSpeed: String? = null

    @SerializedName("date")
    var date: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
