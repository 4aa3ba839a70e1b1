/*
 * Three Boolean flags, each false by default, sit beside the distance and hour numbers and the due
 * text. The columns shown come from the server's headers.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** A maintenance reminder of a vehicle and its status. */
class ReminderStatusReportItem : ReportItem {
    /**
     * id and vehicleId are separate Int keys, and both are 0 when missing.
     */
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("object_name")
    var objectName: String = ""

    @SerializedName("maintenance")
    var maintenance: String = ""

    @SerializedName("status")
    var status: String = ""

    @SerializedName("due")
    var due: String = ""

    /**
     * lastAcknowledgeDate stays an empty string when no date is sent.
     */
    @SerializedName("last_acknowledge_date")
    var lastAcknowledgeDate: String = ""

    @SerializedName("is_distance")
    var isDistance: Boolean = false

    @SerializedName("is_hour")
    var isHour: Boolean = false

    @SerializedName("is_date")
    var isDate: Boolean = false

    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("hour")
    var hour: Double = 0.0

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
