/*
 * Holds one travel detail row: its date, end time, distance and running time, all as strings
 * filled by Gson.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

class TravelDetailItem : ReportItem {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("end_time")
    var endTime: String = ""

    @SerializedName("distance")
    var distance: String = ""

    @SerializedName("running_time")
    var runningTime: String = ""
}
