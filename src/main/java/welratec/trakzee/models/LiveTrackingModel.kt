package welratec.trakzee.models

import java.io.Serializable

/** A vehicle as the live tracking shows it: where it is, its type and status, and when its data came. */
class LiveTrackingModel : Serializable {
    var vehicleNumber: String = ""
    var vehicleId: Int = 0
    var lat: Double = 0.0
    var lon: Double = 0.0
    var insertedTime: String = ""
    var vehicletype: String = ""
    var vehiclestatus: String = ""
}
