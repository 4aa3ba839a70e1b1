package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

/** A temperature summary row: an object's port and the units of its readings. */
class MasterTemperatureSummaryItem : ReportItem {
    @SerializedName("object_id")
    var objectId: String = ""

    @SerializedName("object_name")
    var objectName: String = ""

    @SerializedName("port_id")
    var portId: Int = 0

    @SerializedName("temperature_unit")
    var temperatureUnit: String = ""

    @SerializedName("distance_unit")
    var distanceUnit: String? = null
}
