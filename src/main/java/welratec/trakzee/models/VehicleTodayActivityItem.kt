package welratec.trakzee.models

import com.google.gson.annotations.SerializedName

/** Today's vehicles by state, each with how long it has been in it. */
class VehicleTodayActivityItem {
    @SerializedName("running")
    var running: ArrayList<ObjectDuration> = ArrayList()

    @SerializedName("idle")
    var idle: ArrayList<ObjectDuration> = ArrayList()

    @SerializedName("stop")
    var stop: ArrayList<ObjectDuration> = ArrayList()

    @SerializedName("inactive")
    var inactive: ArrayList<ObjectDuration> = ArrayList()

    class ObjectDuration {
        @SerializedName("vehicle_name")
        var vehicleName: String = ""

        @SerializedName("duration")
        var duration: String = ""
    }
}
