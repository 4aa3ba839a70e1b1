package state

import welratec.trakzee.models.PaymentItem

/** The payment screen's load: under way, its invoices, or its error. */
sealed class PaymentState {
    class Success(val items: List<PaymentItem>) : PaymentState()

    class Error(val exception: Exception) : PaymentState()

    object Loading : PaymentState()
}
