/*
 * Carries a device model's numeric id, 0 if absent, and its nullable name.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DeviceTypeItem : Serializable {
    @SerializedName("device_model_id")
    var deviceModelId: Int = 0

    @SerializedName("device_model")
    var deviceModel: String? = null
}
