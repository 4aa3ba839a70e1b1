/*
 * Holds a vehicle's distance and time travelled outside one geofence on a date, filled from JSON;
 * its fields match those of FenceInsideTravel.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class FenceOutsideTravel : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("geofence_id")
    var geofenceId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("geofence")
    var geofence: String = ""

    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("duration")
    var duration: String = ""

    @SerializedName("date")
    var date: String = ""

    companion object {
        /**
         * Column titles and keys come from the server's headers.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
