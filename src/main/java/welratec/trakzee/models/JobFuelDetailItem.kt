package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** A row of a job's fuel detail: a vehicle's fuel and distance on the job. */
class JobFuelDetailItem : ReportItem {
    @SerializedName("status")
    var status: String = ""

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("fuel_used")
    var fuelUsed: Double = 0.0

    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("date")
    var date: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
