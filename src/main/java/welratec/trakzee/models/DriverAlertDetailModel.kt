/*
 * Holds one driver alert with the vehicle, place and speed, filled by Gson from JSON.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class DriverAlertDetailModel : ReportItem {
    /**
     * The JSON key is date; Gson reads it into alertTime.
     */
    @SerializedName("date")
    var alertTime: String = ""

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("location")
    var location: String = ""

    @SerializedName("speed")
    var speed: String = ""

    companion object {
        /**
         * Columns come from the server's headers.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
