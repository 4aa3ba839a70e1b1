/*
 * Loads a vehicle's eye-beacon live data and publishes the outcome as a Resource in LiveData.
 * Success carries the response data, while a failed response or a thrown error becomes a
 * DataResultError.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.SessionManager
import welratec.trakzee.extra.VTSApplication

/** A vehicle's latest eye-beacon readings. */
class EyeBeaconLiveDataViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    private val liveDataResponse = MutableLiveData<Resource<*>>()

    fun getLiveDataResponse(): LiveData<Resource<*>> = liveDataResponse

    fun fetchBeaconLiveData(vehicleId: Int, imeiNo: String) {
        // The request runs on the io scheduler and reports on the main thread, where setting the
        // LiveData value directly is allowed.
        disposables.add(SessionManager.getApiService(VTSApplication.getInstance()).getEyeBeaconLiveData(vehicleId, imeiNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                liveDataResponse.value = if (response.isSuccess()) {
                    Resource.DataResultSuccess(response.getData())
                } else {
                    // A failed response without a message yields an exception with an empty
                    // message.
                    Resource.DataResultError<Any>(IllegalStateException(response.getMessage().orEmpty()))
                }
            }, { error -> liveDataResponse.value = Resource.DataResultError<Any>(error as Exception) }))
    }

    override fun onCleared() {
        // Clearing disposes any request still running, so nothing is written after the view model
        // is gone.
        disposables.clear()
    }
}
