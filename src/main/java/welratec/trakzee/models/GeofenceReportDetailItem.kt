package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** One visit of a vehicle inside a geofence. */
class GeofenceReportDetailItem : ReportItem {
    /** The visit's label as shown: its number and driver. */
    @SerializedName("geofence_no")
    var geofenceNo: String = ""

    @SerializedName("driver_name")
    var driver_name: String = ""

    @SerializedName("date")
    var date: String = ""

    @SerializedName("exit_time")
    var exitTime: String = ""

    @SerializedName("duration")
    var duration: String = ""

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lng")
    var lng: Double = 0.0

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
