package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A vehicle's OBD parameters, the icons of its readings and its health issues. */
class HealthIssueItem : Serializable {
    @SerializedName("health_issue")
    var healthIssue: HealthIssue? = null

    @SerializedName("obd_data")
    var obdData: List<ObdData>? = null

    @SerializedName("obd_parameters_icon")
    var obdParametersIcon: List<ObdData>? = null

    /** The fault codes the vehicle reports, and how many. */
    class HealthIssue : Serializable {
        @SerializedName("errors")
        var errors: List<ErrorCode>? = null

        @SerializedName("total")
        var total: Int = 0
    }

    class ErrorCode : Serializable {
        @SerializedName("code")
        var code: String = ""

        @SerializedName("description")
        var description: String = ""
    }
}
