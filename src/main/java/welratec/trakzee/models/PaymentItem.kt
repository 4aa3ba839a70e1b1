package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An invoice of the payment screen, with its payment status. */
class PaymentItem : Serializable {
    @SerializedName("invoice_no")
    var invoiceNo: String? = null

    @SerializedName("date")
    var date: String? = null

    @SerializedName("amount")
    var amount: String? = null

    @SerializedName("status")
    var status: String? = null
}
