/*
 * Holds a driver's alert count in one alarm category for a date, keyed by driver, category and
 * company ids, as Gson reads it from JSON.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import model.ReportItem
import title.TitleItem

class DriverAlertSummaryModel : ReportItem {
    @SerializedName("driver_id")
    var driverId: Int = 0

    @SerializedName("driver")
    var driver: String = ""

    @SerializedName("alarm_category_id")
    var alarmCategoryId: Int = 0

    @SerializedName("alarm_category")
    var alarmCategory: String = ""

    @SerializedName("company_id")
    var companyId: Int = 0

    @SerializedName("alert_count")
    var alertCount: Int = 0

    @SerializedName("date")
    var date: String = ""

    companion object {
        /**
         * Columns come from the server's headers, not string resources.
         */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> = TitleItem.fromHeaders(headers)
    }
}
