package welratec.trakzee.models

import com.google.gson.annotations.SerializedName

/** A job and the check-points its vehicle is to visit. */
class JobDetailItem {
    @SerializedName("job_name")
    var jobName: String = ""

    var checkpoints: List<Checkpoint> = emptyList()

    class Checkpoint {
        @SerializedName("seq_no")
        var seqNo: Int? = null
        var name: String = ""
        var lat: Double = 0.0
        var lng: Double = 0.0
    }
}
