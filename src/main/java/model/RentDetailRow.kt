/*
 * Maps a rent invoice from JSON through Gson's SerializedName keys and supplies the invoice
 * table's columns. As a ReportItem, it is Serializable.
 */
package model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.trackingsrl.plutusfm.R
import title.TitleItem

/** An invoice of a rent; the server's answer is one such object whose rows are the invoices. */
class RentDetailRow : ReportItem {
    /**
     * Filled only on the outer answer object. Fields absent from the JSON keep these initial
     * values, so an invoice row holds an empty list.
     */
    @SerializedName("rows")
    var rows: ArrayList<RentDetailRow> = ArrayList()

    @SerializedName("invoice_no")
    var invoiceNo: String = ""

    @SerializedName("customer_name")
    var customerName: String = ""

    @SerializedName("vehicle_number")
    var vehicleNumber: String = ""

    @SerializedName("start_date")
    var startDate: String = ""

    @SerializedName("amount")
    var amount: Double = 0.0

    @SerializedName("end_date")
    var endDate: String = ""

    @SerializedName("status")
    var status: String = ""

    @SerializedName("rent_days")
    var rentDays: Double = 0.0

    /**
     * Each key repeats the serialized name of the field it shows, and the list order is the column
     * order.
     */
    companion object {
        /** The invoices' fixed columns; the first is the corner column. */
        fun getList(context: Context): ArrayList<TitleItem> = arrayListOf(
            TitleItem("invoice_no", context.getString(R.string.invoice_no)),
            TitleItem("customer_name", context.getString(R.string.customer)),
            TitleItem("vehicle_number", context.getString(R.string.vehicle)),
            TitleItem("start_date", context.getString(R.string.start_date)),
            TitleItem("amount", context.getString(R.string.amount)),
            TitleItem("end_date", context.getString(R.string.end_date)),
            TitleItem("status", context.getString(R.string.status)),
            TitleItem("rent_days", context.getString(R.string.rent_days))
        )
    }
}
