/*
 * One overspeed reading: its date and the speed reached, as a whole number.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

class OverSpeedDetailItem : ReportItem {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("speed")
    var speed: Int = 0
}
