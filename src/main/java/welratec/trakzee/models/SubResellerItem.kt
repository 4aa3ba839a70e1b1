/*
 * Gson fills this Serializable holder's two nullable strings from the sub_reseller_id and
 * sub_reseller_name keys.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SubResellerItem : Serializable {
    @SerializedName("sub_reseller_id")
    var subResellerId: String? = null

    @SerializedName("sub_reseller_name")
    var subResellerName: String? = null
}
