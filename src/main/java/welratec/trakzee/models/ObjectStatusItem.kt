/*
 * Gson fills each field from its key. lat and lon arrive as strings, unlike the Double lat/lng of
 * other rows, so they must be parsed before they are used as numbers.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

/** A row of the object status: an object's current status, where and since when, and whether its subscription lets it be opened. */
class ObjectStatusItem : ReportItem {
    @SerializedName("vehicle_number")
    var vehicleNumber: String = ""

    @SerializedName("vehicle_status")
    var vehicleStatus: String = ""

    @SerializedName("data_received_time")
    var dataReceivedTime: String = ""

    @SerializedName("location")
    var location: String = ""

    /**
     * vehicleIdPK is a String here, not an Int as vehicle ids are in other rows.
     */
    @SerializedName("vehicle_id_pk")
    var vehicleIdPK: String = ""

    @SerializedName("lat")
    var lat: String = ""

    @SerializedName("lon")
    var lon: String = ""

    @SerializedName("vehicle_type")
    var vehicleType: String = ""

    /**
     * isExpire and isVehicleSuspend default to false, so a response without those keys treats the
     * object as neither expired nor suspended.
     */
    @SerializedName("is_expire")
    var isExpire: Boolean = false

    @SerializedName("expire_date")
    var expireDate: String = ""

    @SerializedName("is_vehicle_suspend")
    var isVehicleSuspend: Boolean = false

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
