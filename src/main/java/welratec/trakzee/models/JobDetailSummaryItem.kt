package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** A row of a waste job's detail: one round of the job, whose check points open from it. */
class JobDetailSummaryItem : ReportItem {
    @SerializedName("status")
    var status: String = ""

    @SerializedName("entity_id")
    var entityId: String = ""

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("start_time")
    var startTime: String = ""

    @SerializedName("end_time")
    var endTime: String = ""

    @SerializedName("collected")
    var collected: Int = 0

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
