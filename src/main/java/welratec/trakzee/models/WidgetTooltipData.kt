/*
 * Gson fills the vehicle name and a list of readings, each a port with its temperature and time as
 * strings. The list starts empty, so a missing key leaves no readings.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A vehicle's dashboard tooltip with the temperature of each port. */
class WidgetTooltipData : Serializable {
    @SerializedName("vehicle_name")
    var vehicleName: String? = null

    @SerializedName("temperature_data")
    var temperatureData: ArrayList<Temperature> = ArrayList()

    class Temperature : Serializable {
        @SerializedName("port")
        var port: String = ""

        @SerializedName("temperature")
        var temperature: String = ""

        @SerializedName("time")
        var time: String = ""
    }
}
