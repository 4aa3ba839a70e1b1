/*
 * One SMS or email alert row: the alert type, the recipient, the message text and its date, each
 * read by Gson from its key.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class SMSEmailDetailModel : ReportItem {
    @SerializedName("alert_type")
    var alertType: String = ""

    @SerializedName("sent_to")
    var sentTo: String = ""

    @SerializedName("message")
    var message: String = ""

    @SerializedName("date")
    var date: String = ""

    companion object {
        /**
         * Context is unused.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
