/*
 * A reseller's id and name, both nullable strings that stay null when Gson finds no key.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ResellerItem : Serializable {
    @SerializedName("reseller_id")
    var resellerId: String? = null

    @SerializedName("reseller_name")
    var resellerName: String? = null
}
