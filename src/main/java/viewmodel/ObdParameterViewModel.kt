/*
 * Sends the user's ordered OBD codes to the server and publishes the outcome in result as a
 * Resource: the response data on success, otherwise a DataResultError.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.helper.SessionHelper
import app.network.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.SessionManager
import welratec.trakzee.extra.VTSApplication

/** Saves the user's order of the OBD parameters. */
class ObdParameterViewModel : ViewModel() {
    /**
     * The application object supplies both the API service and, through SessionHelper, the
     * session's user id.
     */
    private val application = VTSApplication.getInstance()
    private val disposables = CompositeDisposable()
    private val state = MutableLiveData<Resource<Any?>>()

    val result: LiveData<Resource<Any?>> get() = state

    /** Saves the codes, comma-joined in their order. */
    fun updateCodes(codes: String) {
        // The request body has two keys, "user_id" from the session and "codes". Each call starts
        // its own request, so two quick calls may finish in either order, and the later result
        // wins.
        disposables.add(SessionManager.getApiService(application)
            .updateObdCodes(mapOf("user_id" to SessionHelper(application).getUserId(), "codes" to codes))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                state.value = if (response.isSuccess()) {
                    Resource.DataResultSuccess(response.getData())
                } else {
                    // A failed response without a message gives an exception whose message is
                    // empty.
                    Resource.DataResultError(IllegalStateException(response.getMessage().orEmpty()))
                }
            }, { error -> state.value = Resource.DataResultError(error as Exception) }))
    }

    override fun onCleared() {
        // Disposes requests still running, so result is never set after the view model is cleared.
        disposables.clear()
    }
}
