/*
 * Holds one dated trip row of an electric vehicle, with distance and energy as doubles.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

class TripEVDetailItem : ReportItem {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("energy")
    var energy: Double = 0.0
}
