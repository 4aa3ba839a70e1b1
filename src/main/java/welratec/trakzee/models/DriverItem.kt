package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The drivers of a user, offered by the driver filter. */
class DriverItem : Serializable {
    @SerializedName("driver_data")
    var driverData: ArrayList<FilterItem> = ArrayList()
}
