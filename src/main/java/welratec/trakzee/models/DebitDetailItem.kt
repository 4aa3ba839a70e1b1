/*
 * Holds one debit line with its entity count, cost and balances, as Gson reads them from JSON, and
 * supplies the report's column list. Its columns come from string resources rather than server
 * headers, and each column key equals one of the JSON keys declared on the fields.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.trackingsrl.plutusfm.R
import model.ReportItem
import title.TitleItem

/** The debit of one application and entity type: its entities, their cost and the balances. */
class DebitDetailItem : ReportItem {
    @SerializedName("application_name")
    var applicationName: String = ""

    @SerializedName("entity_type")
    var entityType: String = ""

    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName("active_entity_count")
    var activeEntityCount: Int = 0

    @SerializedName("cost")
    var cost: Double = 0.0

    /**
     * Money values are Double and stay 0.0 when their key is absent.
     */
    @SerializedName("opening_balance")
    var openingBalance: Double = 0.0

    @SerializedName("debit_amount")
    var debitAmount: Double = 0.0

    @SerializedName("closing_balance")
    var closingBalance: Double = 0.0

    companion object {
        /** The report's fixed columns; the first is the corner column. */
        fun getTitleItems(context: Context): ArrayList<TitleItem> = arrayListOf(
            TitleItem("application_name", context.getString(R.string.master_application)),
            TitleItem("entity_type", context.getString(R.string.entity_type)),
            TitleItem("active_entity_count", context.getString(R.string.active_entity_count)),
            TitleItem("cost", context.getString(R.string.cost)),
            TitleItem("opening_balance", context.getString(R.string.opening_balance)),
            TitleItem("debit_amount", context.getString(R.string.debit_amount)),
            TitleItem("closing_balance", context.getString(R.string.closing_balance))
        )
    }
}
