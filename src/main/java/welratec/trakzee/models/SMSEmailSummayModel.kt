/*
 * One vehicle's row in the SMS and email summary: the object number and how many SMS and emails it
 * had on a date. The counts default to 0.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class SMSEmailSummayModel : ReportItem {
    @SerializedName("vehicle_id")
    var vehicleId: Int = 0

    @SerializedName("object_number")
    var objectNumber: String = ""

    @SerializedName("sms_count")
    var smsCount: Int = 0

    @SerializedName("email_count")
    var emailCount: Int = 0

    @SerializedName("date")
    var date: String = ""

    companion object {
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
