package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A vehicle's dashboard tooltip: the vehicle, and the battery state of charge it shows. */
class TooltipBean : Serializable {
    @SerializedName("soc_data")
    var socData: ArrayList<SocData>? = null

    @SerializedName("vehicle_info")
    var vehicleInfo: VehicleInfo? = null

    /** One battery's state of charge. */
    class SocData : Serializable {
        @SerializedName("name")
        var name: String = ""

        @SerializedName("value")
        var value: String = ""
    }

    class VehicleInfo : Serializable {
        @SerializedName("vehicle_id")
        var vehicleId: Int = 0

        @SerializedName("imei_no")
        var imeiNo: String = ""
    }
}
