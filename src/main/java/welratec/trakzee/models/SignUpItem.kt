/*
 * Gson fills the ids as Ints that default to 0 and the text fields as nullable strings that stay
 * null when absent. projects is null, not empty, when its key is missing.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The server's sign-up data for a GPS device's IMEI, which the registration completes. */
class SignUpItem : Serializable {
    @SerializedName("user_id")
    var userId: Int = 0

    @SerializedName("admin_entity_id")
    var adminEntityId: Int = 0

    @SerializedName("reseller_entity_id")
    var resellerEntityId: Int = 0

    @SerializedName("country")
    var country: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("zone_name")
    var zoneName: String? = null

    @SerializedName("sim_card")
    var simCard: String? = null

    @SerializedName("gps_device_model_id")
    var gpsDeviceModelId: Int = 0

    @SerializedName("kyc_enable")
    var isKycEnable: Boolean = false

    @SerializedName("projects")
    var projects: ArrayList<ProjectsItem>? = null

    /**
     * Read as a Long, which holds a 15-digit IMEI exactly, whereas the inventory keeps IMEIs as
     * strings.
     */
    @SerializedName("imei_number")
    var imeiNumber: Long = 0
}
