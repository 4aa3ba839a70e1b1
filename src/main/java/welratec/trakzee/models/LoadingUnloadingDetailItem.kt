/*
 * One loading or unloading event of a vehicle as a report row: its serial number, event name,
 * date, weight and place, given both as text and as lat/lng.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class LoadingUnloadingDetailItem : ReportItem {
    @SerializedName("sr_no")
    var srNo: Int = 0

    @SerializedName("event")
    var event: String = ""

    @SerializedName("date")
    var date: String = ""

    @SerializedName("weight")
    var weight: Double = 0.0

    @SerializedName("location")
    var location: String = ""

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lng")
    var lng: Double = 0.0

    companion object {
        /**
         * Context is unused; the columns follow the headers.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
