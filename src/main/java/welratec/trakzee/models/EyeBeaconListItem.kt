package welratec.trakzee.models

import com.google.gson.annotations.SerializedName

/** A vehicle's latest eye-beacon readings and when they came in. */
class EyeBeaconListItem {
    @SerializedName("vehicle_name")
    var vehicleName: String? = null

    @SerializedName("event_inserted_time")
    var eventInsertedTime: String? = null

    @SerializedName("beacon_live_data")
    var beaconLiveData: List<BeaconData> = ArrayList()

    /** One sensor's reading. */
    class BeaconData {
        @SerializedName("name")
        var name: String = ""

        @SerializedName("temperature")
        var temperature: String = ""

        @SerializedName("humidity")
        var humidity: String = ""
    }
}
