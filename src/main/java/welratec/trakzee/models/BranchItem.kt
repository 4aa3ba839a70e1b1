/*
 * Carries a branch's id and name from JSON; both stay null when absent.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BranchItem : Serializable {
    @SerializedName("branch_id")
    var branchId: String? = null

    @SerializedName("branch_name")
    var branchName: String? = null
}
