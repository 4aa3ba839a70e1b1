/*
 * Holds one date's distance, fuel and economy figures as Gson reads them; it defines no column
 * list of its own.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

class FuelEconomyDetailItem : ReportItem {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("fuel")
    var fuel: Double = 0.0

    @SerializedName("economy")
    var economy: Double = 0.0
}
