/*
 * One immobilizer event row: the action, when it happened and which user did it, and its status,
 * each read by Gson from its key.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class ImmobilizeDetailItem : ReportItem {
    @SerializedName("action")
    var action: String = ""

    @SerializedName("action_time")
    var actionTime: String = ""

    @SerializedName("user")
    var user: String = ""

    @SerializedName("status")
    var status: String = ""

    companion object {
        /**
         * Context is unused; the columns follow the headers.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
