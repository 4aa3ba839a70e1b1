/*
 * One object's job summary row: the object's name and type, its job count and completed count for
 * a date, and a p_id read into pid.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class ObjectJobSummaryItem : ReportItem {
    @SerializedName("p_id")
    var pid: String = ""

    @SerializedName("object_name")
    var objectName: String = ""

    @SerializedName("object_type")
    var objectType: String = ""

    @SerializedName("jobs")
    var jobs: Int = 0

    @SerializedName("completed")
    var completed: Int = 0

    @SerializedName("date")
    var date: String = ""

    companion object {
        /**
         * Context is unused; the columns follow the headers.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
