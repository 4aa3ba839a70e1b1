/*
 * Holds one tire status row per vehicle and tire. The vehicle's tire count is an Int, while
 * pressure and temperature are strings, unlike the doubles of TireData. getTitleItems builds the
 * columns from the server headers.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class TireStatusNewItem : ReportItem {
    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("tire_count")
    var tireCount: Int = 0

    @SerializedName("tire_serial_no")
    var tireSerialNo: String = ""

    @SerializedName("pressure")
    var pressure: String = ""

    @SerializedName("temperature")
    var temperature: String = ""

    @SerializedName("date")
    var date: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
