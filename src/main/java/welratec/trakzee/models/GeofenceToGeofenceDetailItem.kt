/*
 * Holds one numbered trip between two geofences, read from JSON, and parses the trip's start and
 * end text into epoch milliseconds on each access.
 */
package welratec.trakzee.models

import android.content.Context
import base.ReportPresenter
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem
import java.text.SimpleDateFormat
import java.util.Locale

class GeofenceToGeofenceDetailItem : ReportItem {
    @SerializedName("trip_no")
    var tripNo: Int = 0

    @SerializedName("from_geofence")
    var fromGeofence: String = ""

    @SerializedName("to_geofence")
    var toGeofence: String = ""

    @SerializedName("start_time")
    var startTime: String = ""

    @SerializedName("end_time")
    var endTime: String = ""

    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("duration")
    var duration: String = ""

    /** The trip's start and end as epoch milliseconds. */
    val fromMillis: Long get() = millis(startTime)

    /**
     * Parsed afresh on every read; if end_time is 90 seconds after start_time, toMillis minus
     * fromMillis is 90000.
     */
    val toMillis: Long get() = millis(endTime)

    companion object {
        // Parses with Locale.US in the default time zone; text that does not match DATE_FORMAT
        // makes parse throw ParseException.
        private fun millis(time: String) = SimpleDateFormat(ReportPresenter.DATE_FORMAT, Locale.US).parse(time)!!.time

        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
