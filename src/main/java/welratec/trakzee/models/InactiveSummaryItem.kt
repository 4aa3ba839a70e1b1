package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

/** A vehicle's inactive periods, as its summary row. */
class InactiveSummaryItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""
}
