/*
 * Holds a vehicle's id and number read from JSON, and is Serializable so it can be put in an
 * Intent or Bundle.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A vehicle of the acknowledgement history. */
class AcknowledgementHistoryItem : Serializable {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""
}
