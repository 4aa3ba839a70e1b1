package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

/** A row of a job fuel summary: the job whose fuel detail opens from it. */
class JobFuelSummaryItem : ReportItem {
    @SerializedName("pid")
    var pid: String = ""

    @SerializedName("job_name")
    var jobName: String = ""
}
