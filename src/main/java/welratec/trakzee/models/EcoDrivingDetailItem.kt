/*
 * Wraps a driver's eco-driving events, which Gson reads from the eco_driving_details list. Because
 * the constructor argument has a default, Kotlin also emits a no-argument constructor, so the list
 * starts empty when the key is missing.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import title.TitleItem

/** A driver's eco-driving events. */
class EcoDrivingDetailItem(@SerializedName("eco_driving_details") var ecoDrivingDetails: ArrayList<EcoDrivingDetail> = ArrayList()) {

    /** One event that cost the driver rating points. */
    class EcoDrivingDetail : model.ReportItem {
        @SerializedName("date")
        var date: String = ""

        @SerializedName("violation")
        var violation: String = ""

        @SerializedName("penalty")
        var penalty: Double = 0.0

        @SerializedName("location")
        var location: String = ""

        @SerializedName("lat")
        var lat: Double = 0.0

        @SerializedName("lng")
        var lng: Double = 0.0

        companion object {
            /**
             * Columns come from the server's headers.
             */
            fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
        }
    }
}
