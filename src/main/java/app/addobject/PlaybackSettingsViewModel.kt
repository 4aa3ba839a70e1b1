/*
 * Shares one vehicle's playback settings, set from outside, through LiveData and saves them to the
 * server. Saving turns the current settings into string parameters through Gson, may drop the
 * load-event entry, adds the user and vehicle ids and posts the save result as a Resource. A
 * setting must be set before a save, since the save reads the current LiveData value.
 */
package app.addobject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.helper.SessionHelper
import app.network.Resource
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.SessionManager
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.models.PlaybackSettingItem

/**
 * Holds the playback settings of the user and one vehicle, shared by the playback screen and its
 * settings dialog, and saves them.
 */
class PlaybackSettingsViewModel : ViewModel() {
    private val application = VTSApplication.getInstance()
    private val session = SessionHelper(application)
    private val playbackSettingItem = MutableLiveData<PlaybackSettingItem?>()
    private val saveSettingResult = MutableLiveData<Resource<*>>()
    private val disposables = CompositeDisposable()
    /**
     * Stays 0 until setPlaybackSettingItem is called, and the save sends whatever it holds.
     */
    private var vehicleId = 0

    fun getPlaybackSettingItem(): LiveData<PlaybackSettingItem?> = playbackSettingItem

    fun getSaveSettingResult(): LiveData<Resource<*>> = saveSettingResult

    /** The settings loaded for the vehicle. */
    fun setPlaybackSettingItem(vehicleId: Int, item: PlaybackSettingItem?) {
        this.vehicleId = vehicleId
        playbackSettingItem.value = item
    }

    /** Saves the current settings; the load-event setting only where the vehicle has load events. */
    fun savePlaybackSetting(showLoadEvent: Boolean) {
        val params = HashMap<String, Any?>()
        // Gson leaves out null fields, so only settings with a value are sent, each under its JSON
        // name as a string, such as true becoming "true". The value must be a settings object,
        // since asJsonObject fails for null.
        Gson().toJsonTree(playbackSettingItem.value).asJsonObject.entrySet().forEach { params[it.key] = it.value.asString }
        if (!showLoadEvent) {
            // Removal happens after the copy, so the show_load entry is dropped whatever value the
            // setting holds.
            params.remove("show_load")
        }
        // The user and vehicle ids are added last, so they replace any entries of the same name
        // copied from the settings.
        params["user_id"] = session.getUserId()
        params["vehicle_id"] = vehicleId
        disposables.add(
            SessionManager.getApiService(application).savePlaybackSetting(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    saveSettingResult.value = if (response.isSuccess()) {
                        Resource.DataResultSuccess(response.getData())
                    } else {
                        Resource.DataResultError<Any>(IllegalStateException(response.getMessage().orEmpty()))
                    }
                }, { error -> saveSettingResult.value = Resource.DataResultError<Any>(error as Exception) })
        )
    }

    override fun onCleared() {
        // Disposing pending saves keeps late answers from writing into saveSettingResult after the
        // ViewModel is cleared.
        disposables.clear()
    }
}
