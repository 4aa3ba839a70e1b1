package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** A row of the e-lock status summary: an object's lock, where it was locked and where it was opened. */
class CyviLixItem : ReportItem {
    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("lock_status")
    var lockStatus: String = ""

    @SerializedName("date")
    var date: String = ""

    @SerializedName("unlock_time")
    var unlockTime: String = ""

    @SerializedName("lock_lat")
    var lockLat: Double = 0.0

    @SerializedName("lock_lng")
    var lockLng: Double = 0.0

    @SerializedName("unlock_lat")
    var unlockLat: Double = 0.0

    @SerializedName("unlock_lng")
    var unlockLng: Double = 0.0

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
