/*
 * Holds one vehicle's trip summary row: the vehicle id and number, the trip count, distance and
 * duration as strings, and the date. getTitleItems passes the server headers to
 * TitleItem.fromHeaders to build the table's columns.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class TripSummaryItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("trips")
    var trips: Int = 0

    @SerializedName("distance")
    var distance: String = ""

    @SerializedName("duration")
    var duration: String = ""

    @SerializedName("date")
    var date: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
