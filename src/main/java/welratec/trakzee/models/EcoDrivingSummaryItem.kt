/*
 * Groups the eco-driving summary types: the outer class has no fields, each driver row holds its
 * list of violations, and that list's table uses four fixed columns from string resources. Gson
 * builds the rows and their violation lists from nested JSON.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.trackingsrl.plutusfm.R
import model.ReportItem
import title.TitleItem

/** The eco-driving summary. */
class EcoDrivingSummaryItem {

    /** A driver's rating row, with the violations behind it. */
    class EcoDrivingSummary : ReportItem {
        @SerializedName("driver_name")
        var driverName: String = ""

        @SerializedName("p_id")
        var pId: String = ""

        /**
         * Empty when the JSON has no violations key, so the nested table can be built without a
         * null check.
         */
        @SerializedName("violations")
        var violations: ArrayList<Violations> = ArrayList()

        /** How often the driver broke one rule, and what it cost. */
        class Violations : ReportItem {
            @SerializedName("violation_name")
            var violationName: String = ""

            @SerializedName("total_violation")
            var totalViolation: Int = 0

            @SerializedName("total_penalty")
            var totalPenalty: Double = 0.0

            @SerializedName("average_penalty")
            var averagePenalty: Double = 0.0

            companion object {
                /**
                 * Column keys are the same strings as the four JSON keys above, in the same order.
                 */
                fun getTitleItems(context: Context): ArrayList<TitleItem> = arrayListOf(
                    TitleItem("violation_name", context.getString(R.string.violation)),
                    TitleItem("total_violation", context.getString(R.string.total_violation)),
                    TitleItem("total_penalty", context.getString(R.string.total_penalty)),
                    TitleItem("average_penalty", context.getString(R.string.average_penalty))
                )
            }
        }
    }
}
