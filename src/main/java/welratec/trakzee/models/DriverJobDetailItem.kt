/*
 * Holds one job of a driver with its date and status, as Gson fills it from the JSON keys named on
 * each field.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class DriverJobDetailItem : ReportItem {
    @SerializedName("job_name")
    var jobName: String = ""

    @SerializedName("p_id")
    var pId: String = ""

    @SerializedName("date")
    var date: String = ""

    @SerializedName("status")
    var status: String = ""

    companion object {
        /**
         * Columns follow the server's headers.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
