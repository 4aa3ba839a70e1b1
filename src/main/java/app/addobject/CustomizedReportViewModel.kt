/*
 * Asks the server for the headers of a report by report id and type, and publishes the outcome as
 * a Resource in LiveData. A successful envelope yields its data, and an unsuccessful one or a
 * failed request yields an error. Requests are collected in one CompositeDisposable that is
 * cleared with the ViewModel, so answers that arrive later are dropped.
 */
package app.addobject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.SessionManager
import welratec.trakzee.extra.VTSApplication

/** The columns (headers) the server configures for a report screen. */
class CustomizedReportViewModel : ViewModel() {
    private val reportHeaders = MutableLiveData<Resource<*>>()
    private val disposables = CompositeDisposable()

    /**
     * Exposes the mutable holder read-only, so only this ViewModel sets results.
     */
    fun getReportHeaders(): LiveData<Resource<*>> = reportHeaders

    fun fetchReportHeaders(reportId: String, type: String) {
        // The request runs on the io scheduler and its result comes back on the main thread, which
        // LiveData.setValue requires.
        disposables.add(SessionManager.getApiService(VTSApplication.getInstance())
            .getReportHeaders(mapOf("report_id" to reportId, "type" to type))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                reportHeaders.value = if (response.isSuccess()) {
                    Resource.DataResultSuccess(response.getData())
                } else {
                    // A failure envelope with no message still gives an error, whose text is then
                    // empty.
                    Resource.DataResultError<Any>(IllegalStateException(response.getMessage().orEmpty()))
                }
            }, { error -> reportHeaders.value = Resource.DataResultError<Any>(error as Exception) }))
    }

    override fun onCleared() {
        // Disposing pending requests here keeps their callbacks from writing into LiveData after
        // the screen is gone.
        disposables.clear()
    }
}
