package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** A row of a job's detail: a check point of the job and when it was reached. */
class JobSummaryDetailItem : ReportItem {
    @SerializedName("status")
    var status: String = ""

    @SerializedName("check_point")
    var checkPoint: String = ""

    @SerializedName("arrival")
    var arrival: String = ""

    @SerializedName("departure")
    var departure: String = ""

    @SerializedName("date")
    var date: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
