/*
 * Holds one daily temperature detail row: its end time, lowest and highest temperature, place and
 * coordinates. Gson sets each field from its SerializedName key, and a missing key leaves the
 * empty or zero default.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class TemperatureDailyDetailItem : ReportItem {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("end_time")
    var endTime: String = ""

    @SerializedName("min_temperature")
    var minTemperature: Double = 0.0

    @SerializedName("max_temperature")
    var maxTemperature: Double = 0.0

    @SerializedName("location")
    var location: String = ""

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lng")
    var lng: Double = 0.0

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
