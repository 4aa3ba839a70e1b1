/*
 * Holds one battery charge or discharge event with its start and end levels, as Gson reads it from
 * JSON.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

class BatteryChargeDischargeDetailItem : ReportItem {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("status")
    var status: String = ""

    @SerializedName("start_level")
    var startLevel: Int = 0

    @SerializedName("end_level")
    var endLevel: Int = 0
}
