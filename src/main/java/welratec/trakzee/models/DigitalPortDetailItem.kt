package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** A day of one digital port of a vehicle, with the port's events. */
class DigitalPortDetailItem : ReportItem {
    @SerializedName("events")
    var events: ArrayList<Events> = ArrayList()

    /** One change of the port's state. */
    class Events : ReportItem {
        @SerializedName("duration")
        var duration: String = ""

        @SerializedName("status")
        var status: String = ""

        @SerializedName("start_time")
        var startTime: String = ""

        @SerializedName("end_time")
        var endTime: String = ""

        companion object {
            fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
        }
    }
}
