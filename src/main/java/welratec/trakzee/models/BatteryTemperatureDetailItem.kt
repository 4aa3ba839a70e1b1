/*
 * Holds one battery temperature reading of a vehicle with its coordinates and place name, as Gson
 * fills it from JSON.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class BatteryTemperatureDetailItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("date")
    var date: String = ""

    @SerializedName("temperature")
    var temperature: Double = 0.0

    /**
     * Stays 0.0 if the key is missing from the JSON.
     */
    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lng")
    var lng: Double = 0.0

    @SerializedName("location")
    var location: String = ""

    companion object {
        /**
         * Columns follow the server's headers.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
