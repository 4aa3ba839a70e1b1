/*
 * Holds one timed tire reading, with pressure and temperature as doubles filled by Gson from their
 * keys. getTitleItems turns the server headers into the table's columns.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** One reading of a tire's sensor. */
class TireData : ReportItem {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("pressure")
    var pressure: Double = 0.0

    @SerializedName("temperature")
    var temperature: Double = 0.0

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
