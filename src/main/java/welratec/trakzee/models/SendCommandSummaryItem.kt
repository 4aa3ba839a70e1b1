/*
 * One command sent to a vehicle's device, as a report row: the vehicle and device type ids, the
 * vehicle number, the device type name, the command, its status and its date.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class SendCommandSummaryItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("device_type_id")
    var deviceTypeId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("device_type")
    var deviceType: String = ""

    @SerializedName("command")
    var command: String = ""

    @SerializedName("status")
    var status: String = ""

    @SerializedName("date")
    var date: String = ""

    companion object {
        /**
         * Context is unused; the columns follow the headers.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
