/*
 * Holds one fuel event from a digital port: when, what kind, the fuel amount and where, as Gson
 * reads it from JSON.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class DigitalPortFuelDetailsItem : ReportItem {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("event")
    var event: String = ""

    @SerializedName("fuel")
    var fuel: Double = 0.0

    @SerializedName("location")
    var location: String = ""

    companion object {
        /**
         * Columns come from the server's headers.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
