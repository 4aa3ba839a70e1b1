/*
 * Holds a vehicle's count of digital port fuel events and the fuel used for one date, read from
 * JSON; here events is a number, not a list.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class DigitalPortFuelSummaryItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("events")
    var events: Int = 0

    @SerializedName("fuel_used")
    var fuelUsed: Double = 0.0

    @SerializedName("date")
    var date: String = ""

    companion object {
        /**
         * Builds columns from the server's headers.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
