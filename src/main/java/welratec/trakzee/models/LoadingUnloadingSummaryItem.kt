package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

/** A vehicle's loading and unloading events, as its summary row. */
class LoadingUnloadingSummaryItem : ReportItem {
    @SerializedName("vehicle")
    var vehicle: String = ""

    @SerializedName("p_id")
    var pId: String = ""
}
