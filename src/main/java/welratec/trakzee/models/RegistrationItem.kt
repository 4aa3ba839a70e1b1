/*
 * Pairs a vehicle id and a user id, both 0 until Gson sets them.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RegistrationItem : Serializable {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("user_id")
    var userId: Int = 0
}
