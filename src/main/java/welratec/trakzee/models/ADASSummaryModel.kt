package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

/** The ADAS summary. */
class ADASSummaryModel {

    /** A driver's row of the ADAS event summary. */
    class AdasEventSummary : ReportItem {
        @SerializedName("p_id")
        var pId: String = ""

        @SerializedName("driver")
        var driver: String = ""
    }
}
