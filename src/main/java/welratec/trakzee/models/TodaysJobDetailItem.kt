/*
 * Gson fills each field from its SerializedName key. pointType is the text naming the kind of
 * point, and radius is an Int that stays 0 when its key is missing. getTitleItems builds the
 * columns from the server headers.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** A check point of a job's round: a POI, or a geofence with its radius. */
class TodaysJobDetailItem : ReportItem {
    @SerializedName("point_name")
    var pointName: String = ""

    @SerializedName("point_type")
    var pointType: String = ""

    @SerializedName("status")
    var status: String = ""

    @SerializedName("arrival")
    var arrival: String = ""

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lng")
    var lng: Double = 0.0

    @SerializedName("radius")
    var radius: Int = 0

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
