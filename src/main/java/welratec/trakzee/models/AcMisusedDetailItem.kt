package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** One spell of the AC running while the vehicle stood or its doors were open. */
class AcMisusedDetailItem : ReportItem {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("duration")
    var duration: String = ""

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
