/*
 * One POI visit row: its date, departure and duration, all strings. It has no column builder.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

class PoiDetailItem : ReportItem {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("departure")
    var departure: String = ""

    @SerializedName("duration")
    var duration: String = ""
}
