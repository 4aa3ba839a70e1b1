package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

/** A vehicle's idle periods, as its summary row. */
class IdleSummaryItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleID: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""
}
