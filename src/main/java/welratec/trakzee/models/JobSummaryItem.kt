package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

/** A row of a job summary: the job whose detail opens from it. */
class JobSummaryItem : ReportItem {
    @SerializedName("pid")
    var pid: String = ""

    @SerializedName("job_name")
    var jobName: String = ""
}
