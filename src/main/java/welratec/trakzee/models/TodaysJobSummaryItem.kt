/*
 * Holds one job's summary row: the vehicle, p_id, job name and date, with two Int counts,
 * checkPoints and visited, that stay 0 when their keys are missing. getTitleItems builds the
 * columns from the server headers.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class TodaysJobSummaryItem : ReportItem {
    @SerializedName("vehicle")
    var vehicle: String = ""

    @SerializedName("p_id")
    var pId: String = ""

    @SerializedName("job_name")
    var jobName: String = ""

    @SerializedName("check_points")
    var checkPoints: Int = 0

    @SerializedName("visited")
    var visited: Int = 0

    @SerializedName("date")
    var date: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
