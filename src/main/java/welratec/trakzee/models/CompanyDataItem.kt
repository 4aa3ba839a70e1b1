/*
 * Carries a company's id and name as Gson reads them; absent keys leave null.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CompanyDataItem : Serializable {
    @SerializedName("company_id")
    var companyId: String? = null

    @SerializedName("company_name")
    var companyName: String? = null
}
