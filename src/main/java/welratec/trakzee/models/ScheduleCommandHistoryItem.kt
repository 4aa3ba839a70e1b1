package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.trackingsrl.plutusfm.R
import model.ReportItem
import title.TitleItem

/** One sending of a scheduled command: the object it went to, when, and why. */
class ScheduleCommandHistoryItem : ReportItem {
    @SerializedName("object_name")
    private var objectName: String = ""

    @SerializedName("date")
    private var sentTime: String = ""

    @SerializedName("reason")
    private var reason: String = ""

    fun getObjectName() = objectName

    fun getSentTime() = sentTime

    fun getReason() = reason

    companion object {
        /** The history's fixed columns; the first is the corner column. */
        fun getTitleItems(context: Context): ArrayList<TitleItem> = arrayListOf(
            TitleItem("object_name", context.getString(R.string.`object`)),
            TitleItem("date", context.getString(R.string.sent_time)),
            TitleItem("reason", context.getString(R.string.reason))
        )
    }
}
