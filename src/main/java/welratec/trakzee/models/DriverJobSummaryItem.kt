package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

/** A driver's row of the driver job summary. */
class DriverJobSummaryItem : ReportItem {
    @SerializedName("driver")
    var driver: String = ""

    @SerializedName("pid")
    var pid: String = ""
}
