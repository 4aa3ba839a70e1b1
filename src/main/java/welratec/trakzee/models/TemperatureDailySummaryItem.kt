package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

/** A sensor's daily temperatures, as its summary row. */
class TemperatureDailySummaryItem : ReportItem {
    @SerializedName("entity_id")
    var entityid: String = ""

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""
}
