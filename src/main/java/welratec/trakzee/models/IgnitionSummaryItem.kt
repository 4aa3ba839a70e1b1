/*
 * One vehicle's ignition row for a date: how often ignition went on and the on and off durations,
 * each read by Gson from its JSON key.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class IgnitionSummaryItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("on_count")
    var onCount: Int = 0

    @SerializedName("on_duration")
    var onDuration: String = ""

    @SerializedName("off_duration")
    var offDuration: String = ""

    @SerializedName("date")
    var date: String = ""

    companion object {
        /**
         * Ignores context; the columns come only from the headers.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
