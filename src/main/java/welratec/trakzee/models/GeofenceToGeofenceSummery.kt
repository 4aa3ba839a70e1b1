package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

/** A vehicle's trips between geofences, as its summary row. */
class GeofenceToGeofenceSummery : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_type")
    var vehicleType: String = ""

    @SerializedName("vehicle_name")
    var vehicleName: String = ""
}
