/*
 * Sends the user name and password, along with the project id, device id and app version, to the
 * login endpoint, then publishes the answer with its login status. Every successful envelope that
 * carries a status is published, including BLOCK and UPDATE, so the screen can show their notice.
 * Only SUCCESS stores the first user's id, company and role in the session, keeps the warning
 * message and then requests the widget rights with the stored user id. Both results arrive as
 * Resources in LiveData, and every request is disposed with the ViewModel.
 */
package app.addobject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.LoginResponseData
import app.helper.SessionHelper
import app.helper.Utility
import app.network.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.MapBuilder
import network.SessionManager
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.models.WidgetRightItem

/**
 * Logs the user in and, on SUCCESS, keeps the user in the session and fetches the widget rights.
 */
class LoginViewModel : ViewModel() {
    private val application = VTSApplication.getInstance()
    private val loginResult = MutableLiveData<Resource<Pair<LoginResponseData, String>>>()
    private val widgetRightsResult = MutableLiveData<Resource<List<WidgetRightItem>>>()
    private val disposables = CompositeDisposable()
    private val session = SessionHelper(application)
    /**
     * The warning text from the latest SUCCESS answer; it is null before any login and may be null
     * again after one.
     */
    private var warningMessage: String? = null

    fun getLoginResult(): LiveData<Resource<Pair<LoginResponseData, String>>> = loginResult

    fun getWidgetRightsResult(): LiveData<Resource<List<WidgetRightItem>>> = widgetRightsResult

    fun getWarningMessage(): String? = warningMessage

    /**
     * The project and device ids are read from the session when each call is made, so they must be
     * stored before login.
     */
    fun login(userName: String, password: String, utility: Utility) {
        val params = MapBuilder.build(
            "user_name" to userName,
            "password" to password,
            "project_id" to session.getProjectId(),
            "device_id" to session.getUniqueId(),
            "app_version" to utility.getAppVersion()
        )
        disposables.add(
            SessionManager.getApiService(application).login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val status = response.getLoginStatus()
                    // A successful envelope without a login status is treated as a failure, with
                    // the server message as the error text.
                    if (!response.isSuccess() || status == null) {
                        loginResult.value = Resource.DataResultError(IllegalStateException(response.getMessage().orEmpty()))
                    } else {
                        // The status is paired with the response so observers can branch on it
                        // without reading it again. Observers run inside setValue, before the
                        // session writes and warning message below, so they must not read those
                        // yet.
                        loginResult.value = Resource.DataResultSuccess(Pair(response, status))
                        if (status == "SUCCESS") {
                            // A SUCCESS answer must carry at least one user in data, and only the
                            // first is stored.
                            session.setUserId(response.getData()!![0].userId)
                            session.setUserCompanyId(response.getData()!![0].companyId)
                            session.setUserRole(response.getData()!![0].userRole)
                            warningMessage = response.getWarningMessage()
                            // The rights request reads the user id from the session, so it must
                            // come after setUserId above.
                            fetchWidgetRights()
                        }
                    }
                }, { error -> loginResult.value = Resource.DataResultError(error as Exception) })
        )
    }

    private fun fetchWidgetRights() {
        disposables.add(
            SessionManager.getApiService(application)
                .getWidgetRights(MapBuilder.build("user_id" to session.getUserId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    widgetRightsResult.value = if (response.isSuccess()) {
                        // A successful rights answer with no data becomes an empty list, so
                        // observers never get null.
                        Resource.DataResultSuccess(response.getData() ?: emptyList())
                    } else {
                        Resource.DataResultError(IllegalStateException(response.getMessage().orEmpty()))
                    }
                }, { error -> widgetRightsResult.value = Resource.DataResultError(error as Exception) })
        )
    }

    /**
     * Clearing disposes both the login and the rights requests, so no result is delivered after
     * the ViewModel ends.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
