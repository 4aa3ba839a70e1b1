package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.trackingsrl.plutusfm.R
import model.ReportItem
import title.TitleItem

/** One temperature reading of an object's port, with the AC, ignition, speed and place at that time. */
class MasterTemperatureDetailSummaryItem : ReportItem {
    @SerializedName("time")
    var time: String = ""

    @SerializedName("temperature")
    var temperatureValue: Double = 0.0

    @SerializedName("ac_status")
    var acStatus: String = ""

    @SerializedName("ignition_status")
    var ignitionStatus: String = ""

    @SerializedName("speed")
    var speed: Double = 0.0

    @SerializedName("location")
    var location: String = ""

    companion object {
        /** The readings' fixed columns; the first is the corner column. */
        fun getTitleItems(context: Context): ArrayList<TitleItem> = arrayListOf(
            TitleItem("time", context.getString(R.string.master_time)),
            TitleItem("temperature", context.getString(R.string.temperature)),
            TitleItem("ac_status", context.getString(R.string.ac_status)),
            TitleItem("ignition_status", context.getString(R.string.ignition_status)),
            TitleItem("speed", context.getString(R.string.speed)),
            TitleItem("location", context.getString(R.string.location))
        )
    }
}
