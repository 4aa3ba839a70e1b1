/*
 * One job row of an object: the job's name, p_id, status and start time as Gson reads them, with
 * the columns taken from the server's headers.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class ObjectJobDetailItem : ReportItem {
    @SerializedName("job_name")
    var jobName: String = ""

    @SerializedName("p_id")
    var pId: String = ""

    @SerializedName("status")
    var status: String = ""

    @SerializedName("start_time")
    var startTime: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
