/*
 * Holds one check point of today's job status detail: its name, p_id, status, arrival text and
 * coordinates, filled by Gson. getTitleItems passes the server headers to TitleItem.fromHeaders
 * for the table's columns.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class TodayJobStatusDetailItem : ReportItem {
    @SerializedName("check_point")
    var checkPoint: String = ""

    @SerializedName("p_id")
    var pId: String = ""

    @SerializedName("status")
    var status: String = ""

    @SerializedName("arrival")
    var arrival: String = ""

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lng")
    var lng: Double = 0.0

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
