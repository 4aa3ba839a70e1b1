/*
 * Holds one tire status row: a tire's serial number, vehicle, position, distance, status and date,
 * all as strings from Gson. getTitleItems passes the server headers to TitleItem.fromHeaders to
 * build the table's columns.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class TireStatusItem : ReportItem {
    @SerializedName("tire_serial_no")
    var tireSerialNo: String = ""

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("position")
    var position: String = ""

    @SerializedName("distance")
    var distance: String = ""

    @SerializedName("status")
    var status: String = ""

    @SerializedName("date")
    var date: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
