/*
 * Holds one ADAS/DMS event row read from JSON: driver, vehicle, event, date, speed and location,
 * plus the URL of the event's video. Column titles come from the report's headers.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** One ADAS/DMS event with its video. */
class AdasDmsObjectDetailItem : ReportItem {
    @SerializedName("driver")
    var driver: String = ""

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("event")
    var event: String = ""

    @SerializedName("date")
    var date: String = ""

    /**
     * Speed is kept as the server's text, not as a number.
     */
    @SerializedName("speed")
    var speed: String = ""

    @SerializedName("location")
    var location: String = ""

    @SerializedName("video_url")
    var videoUrl: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
