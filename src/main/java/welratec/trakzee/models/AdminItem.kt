/*
 * Holds an admin's id and name from JSON; both stay null when the JSON omits them.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AdminItem : Serializable {
    @SerializedName("admin_id")
    var adminId: String? = null

    @SerializedName("admin_name")
    var adminName: String? = null
}
