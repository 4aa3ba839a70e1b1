package model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.trackingsrl.plutusfm.R
import title.TitleItem

/**
 * A vehicle's trips of the range, from the start (epoch milliseconds) to the end of the first
 * and last; the server's answer is one such object whose rows are the vehicles' rows.
 */
class VehicleUtilizationRow : ReportItem {
    @SerializedName("rows")
    var rows: ArrayList<VehicleUtilizationRow> = ArrayList()

    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_name")
    var vehicleName: String = ""

    @SerializedName("vehicle_type")
    var vehicleType: Int = 0

    @SerializedName("speed_unit")
    var speedUnit: String = ""

    @SerializedName("trip_count")
    var tripCount: Int = 0

    @SerializedName("start_location")
    var startLocation: String = ""

    @SerializedName("end_location")
    var endLocation: String = ""

    @SerializedName("driver_name")
    var driverName: String = ""

    @SerializedName("duration")
    var duration: String = ""

    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("start_time")
    var startTime: Long = 0

    @SerializedName("end_time")
    var endTime: Long = 0

    companion object {
        /** The trips' fixed columns; the first is the corner column. */
        fun getList(context: Context): ArrayList<TitleItem> = arrayListOf(
            TitleItem("vehicle_name", context.getString(R.string.vehicle)),
            TitleItem("trip_count", context.getString(R.string.trips)),
            TitleItem("start_location", context.getString(R.string.start_location)),
            TitleItem("end_location", context.getString(R.string.end_location)),
            TitleItem("driver_name", context.getString(R.string.driver)),
            TitleItem("duration", context.getString(R.string.duration)),
            TitleItem("distance", context.getString(R.string.distance))
        )
    }
}
