/*
 * Holds one summary row read from JSON, with either a vehicle's or a driver's ADAS, DMS and total
 * event counts. Fields the JSON lacks keep their defaults of 0 or an empty string.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** One row of the ADAS/DMS summaries: a vehicle's (or driver's) event counts. */
class AdasDmsObjectSummaryItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleID: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    /**
     * vehicleIds is a single string, unlike the Int vehicleID.
     */
    @SerializedName("vehicle_ids")
    var vehicleIds: String = ""

    @SerializedName("driver")
    var driver: String = ""

    @SerializedName("entity_id")
    var entityId: String = ""

    @SerializedName("adas_events")
    var adasEvents: Int = 0

    @SerializedName("dms_events")
    var dmsEvents: Int = 0

    /**
     * totalEvents is read as sent, not computed from adasEvents and dmsEvents.
     */
    @SerializedName("total_events")
    var totalEvents: Int = 0

    @SerializedName("date")
    var date: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
