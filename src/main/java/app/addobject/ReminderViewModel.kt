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
import welratec.trakzee.models.FilterItem
import welratec.trakzee.models.ReminderOverviewItem
import welratec.trakzee.models.ReminderStatusReportItem
import java.util.Calendar

/**
 * A reminder to add or edit, with its saved values and the maintenance options; and a reminder's
 * readings at a date, and its acknowledgement.
 */
class ReminderViewModel : ViewModel() {
    private val application = VTSApplication.getInstance()
    private val session = SessionHelper(application)
    private val disposables = CompositeDisposable()
    private val acknowledgeDataState = MutableLiveData<Resource<*>>()
    private val acknowledgeResultState = MutableLiveData<Resource<*>>()

    val reminderData = MutableLiveData<ReminderOverviewItem>()
    private val reminderState = MutableLiveData<Resource<*>>()
    private val optionsState = MutableLiveData<Resource<*>>()
    private var notify = false
    private var editMode = false
    private var objectList = ArrayList<Any>()

    /** The saved reminder, a list of the one row of its id. */
    val reminder: LiveData<Resource<*>> get() = reminderState

    val reminderOptions: LiveData<Resource<*>> get() = optionsState

    fun setNotify(notify: Boolean) {
        this.notify = notify
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    fun setObjectList(objects: ArrayList<Any>) {
        objectList = objects
    }

    /** Loads the saved values of the reminder being edited. */
    fun fetchReminderData() {
        post(SessionManager.getApiService(application).getReport("reminder_status",
            mapOf("id" to reminderData.value?.id)), reminderState)
    }

    fun fetchReminderOptions() {
        post(SessionManager.getApiService(application).getReminderOptions(
            mapOf("user_id" to session.getUserId())), optionsState)
    }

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

    // ---- The reminder form: the reminder's vehicles, picked from the user's vehicles, and saving it.
    private val vehiclesState = MutableLiveData<Resource<*>>()
    private val saveState = MutableLiveData<Resource<*>>()

    /** The vehicles the reminder is for. */
    val selectedVehicles = MutableLiveData<List<FilterItem>>(emptyList())

    val vehicles: LiveData<Resource<*>> get() = vehiclesState

    val saveResult: LiveData<Resource<*>> get() = saveState

    fun isNotify() = notify

    fun isEditMode() = editMode

    fun fetchVehicles() {
        post(SessionManager.getApiService(application).getVehicles(mapOf("user_id" to session.getUserId())), vehiclesState)
    }

    /** Saves the reminder for its vehicles: in edit mode in place of the edited one, else as a new one. */
    fun saveReminder(maintenanceId: Int, due: String, isDistance: Boolean, isHour: Boolean, isDate: Boolean, notify: Boolean) {
        post(SessionManager.getApiService(application).saveReminder(mapOf(
            "id" to (if (editMode) reminderData.value?.id else 0),
            "vehicle_id" to selectedVehicles.value.orEmpty().joinToString(",") { it.id.toString() },
            "maintenance_id" to maintenanceId, "due" to due, "is_distance" to isDistance, "is_hour" to isHour,
            "is_date" to isDate, "is_notify" to notify)), saveState)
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
