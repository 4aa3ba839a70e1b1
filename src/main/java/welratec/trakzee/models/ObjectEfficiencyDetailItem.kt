/*
 * Gson fills the day's running and idle times as strings and efficiency as a Double. The columns
 * shown follow the headers passed to getTitleItems, not the fields.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** A vehicle's efficiency on one day. */
class ObjectEfficiencyDetailItem : ReportItem {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("running")
    var running: String = ""

    @SerializedName("idle")
    var idle: String = ""

    @SerializedName("efficiency")
    var efficiency: Double = 0.0

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
