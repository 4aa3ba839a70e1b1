/*
 * Holds one dated toll detail row, with the toll and the distance kept as strings.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

class TollDistanceDetailItem : ReportItem {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("toll")
    var toll: String = ""

    @SerializedName("distance")
    var distance: String = ""
}
