package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

/** A vehicle's row of the AC misuse summary. */
class AcMisusedSummaryItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""
}
