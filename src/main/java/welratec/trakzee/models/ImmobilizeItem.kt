/*
 * One immobilize command row of a vehicle: the command sent, its status and date, plus the row's
 * p_id. Fields the response omits keep their empty defaults.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class ImmobilizeItem : ReportItem {
    @SerializedName("p_id")
    var pId: String = ""

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("command")
    var command: String = ""

    @SerializedName("status")
    var status: String = ""

    @SerializedName("date")
    var date: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
