/*
 * Holds one dated reading of an analog port, with both the date and the value kept as text.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

class AnalogDataDetailItem : ReportItem {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("value")
    var value: String = ""
}
