/*
 * Holds one vehicle's toll distance summary row: company and vehicle ids as Ints, the vehicle
 * number, the toll count, the toll and total distances as strings, and the date. getTitleItems
 * turns the server headers into the table's columns.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class TollDistanceItem : ReportItem {
    @SerializedName("company_id")
    var companyId: Int = 0

    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("toll_count")
    var tollCount: Int = 0

    @SerializedName("toll_distance")
    var tollDistance: String = ""

    @SerializedName("total_distance")
    var totalDistance: String = ""

    @SerializedName("date")
    var date: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
