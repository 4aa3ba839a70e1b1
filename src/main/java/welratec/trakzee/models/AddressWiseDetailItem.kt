/*
 * Holds one visit to an address read from JSON: the vehicle, address, arrival, departure and
 * duration. Column titles are built from the report's headers.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class AddressWiseDetailItem : ReportItem {
    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("address")
    var address: String = ""

    @SerializedName("arrival")
    var arrival: String = ""

    @SerializedName("departure")
    var departure: String = ""

    /**
     * Duration is kept as the server's text, not as a number.
     */
    @SerializedName("duration")
    var duration: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
