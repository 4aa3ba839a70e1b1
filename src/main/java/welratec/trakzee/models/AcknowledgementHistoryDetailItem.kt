package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** One acknowledgement of a vehicle's maintenance reminder, with the readings it was made at. */
class AcknowledgementHistoryDetailItem : ReportItem {
    @SerializedName("maintenance")
    var maintenance: String = ""

    @SerializedName("date")
    var date: String = ""

    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("hour")
    var hour: Double = 0.0

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
