/*
 * Holds one tire event row: when it happened, which tire by serial number, its position and the
 * event text.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

class TireEventItem : ReportItem {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("tire_serial_no")
    var tireSerialNo: String = ""

    @SerializedName("position")
    var position: String = ""

    @SerializedName("event")
    var event: String = ""
}
