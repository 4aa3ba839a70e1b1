/*
 * Holds one ignition status interval of a vehicle with its place, read from JSON, and turns its
 * date and reach_time text into epoch milliseconds each time they are read.
 */
package welratec.trakzee.models

import android.content.Context
import base.ReportPresenter
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem
import java.text.SimpleDateFormat
import java.util.Locale

class IgnitionDetailItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("status")
    var status: String = ""

    @SerializedName("date")
    var date: String = ""

    @SerializedName("reach_time")
    var reachTime: String = ""

    @SerializedName("duration")
    var duration: String = ""

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lng")
    var lng: Double = 0.0

    @SerializedName("location")
    var location: String = ""

    /** The interval's start and end as epoch milliseconds. */
    val startMillis: Long get() = millis(date)

    /**
     * If reach_time is 5 minutes after date, reachMillis minus startMillis is 300000.
     */
    val reachMillis: Long get() = millis(reachTime)

    companion object {
        // Each call makes a fresh SimpleDateFormat with Locale.US; text that does not match the
        // format throws ParseException.
        private fun millis(time: String) = SimpleDateFormat(ReportPresenter.DATE_FORMAT, Locale.US).parse(time)!!.time

        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
