/*
 * Holds one vehicle's tire allocation summary row: the vehicle id and number, the tire count with
 * its mounted and spare counts as Ints, and the date. getTitleItems builds the table's columns
 * from the server headers.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class VehicleTireAllocationTireSummaryModel : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("tire_count")
    var tireCount: Int = 0

    @SerializedName("mounted")
    var mounted: Int = 0

    @SerializedName("spare")
    var spare: Int = 0

    @SerializedName("date")
    var date: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
