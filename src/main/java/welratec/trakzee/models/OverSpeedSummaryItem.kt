/*
 * One vehicle's overspeed summary row for a date: the limit, how many times it was exceeded and
 * the top speed. The limit and top speed are kept as strings.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class OverSpeedSummaryItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("speed_limit_value")
    var speedLimitValue: String = ""

    @SerializedName("overspeed_count")
    var overspeedCount: Int = 0

    @SerializedName("max_speed")
    var maxSpeed: String = ""

    @SerializedName("date")
    var date: String = ""

    companion object {
        /**
         * Context is unused; the columns follow the headers.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
