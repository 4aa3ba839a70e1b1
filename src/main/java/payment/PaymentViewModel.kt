/*
 * Loads a scope's invoices for a date range and publishes the load as LiveData to the payment
 * screen. fetchPayments builds the parameters, marks the state as loading, runs the call on an I/O
 * thread and posts success or error on the main thread. Pending calls live in one disposable set,
 * which is cleared with the view model.
 */
package payment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.ReportPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import network.MapBuilder
import network.SessionManager
import state.PaymentState

/** Loads the invoices of a scope and date range for the payment screen. */
class PaymentViewModel(application: Application) : AndroidViewModel(application) {
    private val disposables = CompositeDisposable()
    private val state = MutableLiveData<PaymentState?>()
    val paymentState: LiveData<PaymentState?> = state

    /** invoiceForIds: the companies whose invoices are listed; the range in epoch milliseconds. */
    fun fetchPayments(
        invoiceForIds: String,
        adminId: String,
        resellerId: String,
        companyId: String,
        fromDateTimestamp: Long,
        toDateTimestamp: Long
    ) {
        // Locale.US keeps the digits independent of the device language; the device's time zone
        // still applies.
        val format = SimpleDateFormat(ReportPresenter.DATE_FORMAT, Locale.US)
        // Setting value directly requires fetchPayments to be called on the main thread.
        state.value = PaymentState.Loading
        val params = MapBuilder.build(
            "invoice_for_id" to invoiceForIds,
            "admin_id" to adminId,
            "reseller_id" to resellerId,
            "company_id" to companyId,
            "from" to format.format(Date(fromDateTimestamp)),
            "to" to format.format(Date(toDateTimestamp))
        )
        disposables.add(
            SessionManager.getApiService(getApplication()).getPayments(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    state.value = if (response.isSuccess()) {
                        // A missing list shows as no invoices.
                        PaymentState.Success(response.getData().orEmpty())
                    } else {
                        // A refused request becomes an error with the server's message, empty when
                        // there is none.
                        PaymentState.Error(IllegalStateException(response.getMessage().orEmpty()))
                    }
                }, { error -> state.value = PaymentState.Error(error as? Exception ?: Exception(error)) })
        )
    }

    /**
     * Drops pending calls so no answer arrives after the screen is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
