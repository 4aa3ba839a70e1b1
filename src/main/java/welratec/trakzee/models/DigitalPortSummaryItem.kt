package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

/** The digital port summary. */
class DigitalPortSummaryItem {

    /** A port of a vehicle. */
    class Ports : ReportItem {
        @SerializedName("vehicle_id")
        var vehicleId: Int = 0

        @SerializedName("vehicle_no")
        var vehicleNo: String = ""

        @SerializedName("port_no")
        var portNo: String = ""
    }
}
