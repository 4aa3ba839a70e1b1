package model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.trackingsrl.plutusfm.R
import title.TitleItem

/** An object with the expiry date of its service plan; status 1 is expired, 2 expires soon. */
class ObjectExpiryItem : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("vehicle_no")
    var vehicleNo: String = ""

    @SerializedName("expiry_date")
    var expiryDate: String? = null

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("status_name")
    var statusName: String = ""

    @SerializedName("hidden")
    var isHidden: Boolean = false

    companion object {
        /** The report's fixed columns; the first is the corner column. */
        fun getTitleItems(context: Context): ArrayList<TitleItem> = arrayListOf(
            TitleItem("vehicle_no", context.getString(R.string.master_object)),
            TitleItem("expiry_date", context.getString(R.string.expiry_date)),
            TitleItem("status_name", context.getString(R.string.status))
        )
    }
}
