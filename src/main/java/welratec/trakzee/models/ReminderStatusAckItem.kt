package welratec.trakzee.models

import com.google.gson.annotations.SerializedName

/** A vehicle's readings at an acknowledgement date. */
class ReminderStatusAckItem {
    @SerializedName("odometer")
    var odometer: Double = 0.0

    @SerializedName("engine_hour")
    var engineHour: Double = 0.0

    @SerializedName("days")
    var days: Int = 0
}
