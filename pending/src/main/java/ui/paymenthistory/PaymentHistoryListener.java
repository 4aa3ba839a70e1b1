/*
 * Callback contract through which a selected payment history item is handed to its receiver.
 */
package ui.paymenthistory;

import welratec.trakzee.models.PaymentHistoryItem;

public interface PaymentHistoryListener {
    void onPaymentSelected(PaymentHistoryItem item);
}
