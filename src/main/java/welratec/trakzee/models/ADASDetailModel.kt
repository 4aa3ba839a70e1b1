/*
 * Holds a driver's ADAS events as Gson reads them: the list under "adas_event_detail" holds, for
 * each event, its date, vehicle number, event name, location and coordinates.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** A driver's ADAS events. */
class ADASDetailModel(@SerializedName("adas_event_detail") var adasEventDetail: ArrayList<AdasEventDetail> = ArrayList()) {

    /**
     * JSON fields that are missing keep these defaults: empty strings, and 0.0 for lat and lng.
     */
    class AdasEventDetail : ReportItem {
        @SerializedName("date")
        var date: String = ""

        @SerializedName("vehicle_no")
        var vehicleNo: String = ""

        @SerializedName("event")
        var event: String = ""

        @SerializedName("location")
        var location: String = ""

        @SerializedName("lat")
        var lat: Double = 0.0

        @SerializedName("lng")
        var lng: Double = 0.0

        companion object {
            /**
             * Column titles are built from the report's headers alone.
             */
            fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
        }
    }
}
