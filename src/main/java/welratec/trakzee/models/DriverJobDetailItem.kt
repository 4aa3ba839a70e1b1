package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

class DriverJobDetailItem : ReportItem {
    @SerializedName("job_name")
    var jobName: String = ""

    @SerializedName("p_id")
    var pId: String = ""
}
