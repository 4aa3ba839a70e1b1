/*
 * Gson reads the load_data array into LoadData points, each a date and a Float load, and each
 * point also serves as a report row. Without load_data the list stays empty.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class LoadChartReportItem {
    @SerializedName("load_data")
    var loadData: ArrayList<LoadData> = ArrayList()

    class LoadData : ReportItem {
        @SerializedName("date")
        var date: String = ""

        @SerializedName("load")
        var load: Float = 0f

        companion object {
            fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
        }
    }
}
