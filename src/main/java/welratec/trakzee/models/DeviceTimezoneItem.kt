/*
 * Carries a device timezone's id and display name from JSON; either is null when its key is
 * absent.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DeviceTimezoneItem : Serializable {
    @SerializedName("device_timezone_id")
    var deviceTimezoneId: String? = null

    @SerializedName("device_timezone_name")
    var deviceTimezoneName: String? = null
}
