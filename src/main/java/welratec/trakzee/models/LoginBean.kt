/*
 * Holds the logged-in user's ids, name and role as Gson reads them. Only username is nullable, and
 * the numbers default to 0.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoginBean : Serializable {
    @SerializedName("user_id")
    var userId: Int = 0

    @SerializedName("user_name")
    var username: String? = null

    @SerializedName("company_id")
    var companyId: Int = 0

    @SerializedName("user_role")
    var userRole: Int = 0
}
