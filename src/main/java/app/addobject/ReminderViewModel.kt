package app.addobject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResponse
import app.helper.SessionHelper
import app.network.Resource
import formatter.DateFormatter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.SessionManager
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.models.ReminderStatusReportItem
import java.util.Calendar

/** A reminder's readings at a date, and its acknowledgement. */
class ReminderViewModel : ViewModel() {
    private val application = VTSApplication.getInstance()
    private val session = SessionHelper(application)
    private val disposables = CompositeDisposable()
    private val acknowledgeDataState = MutableLiveData<Resource<*>>()
    private val acknowledgeResultState = MutableLiveData<Resource<*>>()

    val acknowledgeData: LiveData<Resource<*>> get() = acknowledgeDataState

    val acknowledgeResult: LiveData<Resource<*>> get() = acknowledgeResultState

    fun fetchAcknowledgeData(item: ReminderStatusReportItem, date: String) {
        post(SessionManager.getApiService(application).getAcknowledgeData(
            mapOf("id" to item.id, "vehicle_id" to item.vehicleId, "date" to date)), acknowledgeDataState)
    }

    /** Acknowledges the reminder at the date with the readings fetched for it. */
    fun acknowledgeReminder(item: ReminderStatusReportItem, calendar: Calendar) {
        post(SessionManager.getApiService(application).acknowledgeReminder(mapOf("id" to item.id,
            "last_acknowledge_date" to DateFormatter.formatDate(session.getDateFormat(), calendar.timeInMillis),
            "distance" to item.distance, "hour" to item.hour)), acknowledgeResultState)
    }

    private fun <D> post(call: Observable<ApiResponse<D>>, target: MutableLiveData<Resource<*>>) {
        disposables.add(call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                target.value = if (response.isSuccess()) {
                    Resource.DataResultSuccess(response.getData())
                } else {
                    Resource.DataResultError<Any>(IllegalStateException(response.getMessage().orEmpty()))
                }
            }, { error -> target.value = Resource.DataResultError<Any>(error as Exception) }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
