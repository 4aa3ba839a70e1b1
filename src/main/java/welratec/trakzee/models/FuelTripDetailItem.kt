/*
 * Holds one date's distance, fuel and cost figures as Gson reads them from JSON.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

class FuelTripDetailItem : ReportItem {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("fuel")
    var fuel: Double = 0.0

    @SerializedName("cost")
    var cost: Double = 0.0
}
