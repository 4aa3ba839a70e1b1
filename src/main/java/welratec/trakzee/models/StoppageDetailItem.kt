/*
 * One stop of a vehicle for the stoppage report, with its place given as text and as lat/lng.
 * stopNoTemp has no SerializedName, so unless it is set after parsing it stays 0 and getStopNo
 * gives "1" for every row; an index of 4 gives "5".
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class StoppageDetailItem : ReportItem {
    /** The stop's place in the list, from 0. */
    var stopNoTemp: Int = 0

    @SerializedName("arrival")
    var arrival: String = ""

    @SerializedName("departure")
    var departure: String = ""

    @SerializedName("duration")
    var duration: String = ""

    @SerializedName("location")
    var location: String = ""

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lng")
    var lng: Double = 0.0

    /** The stop's number as shown, from 1. */
    fun getStopNo(): String = (stopNoTemp + 1).toString()

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
