package base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.helper.SessionHelper
import app.network.ApiService
import app.playback.BaseActivity

/**
 * The app's base activity under the name the DTC dashboard screens give it, with the names they
 * call its members by.
 */
open class BaseBindingActivity<VB : ViewBinding>(inflate: (LayoutInflater) -> VB) : BaseActivity<VB>(inflate) {
    fun apiService(): ApiService = getApiService()

    fun session(): SessionHelper = getSessionHelper()

    fun showNetworkError() = showNoInternetDialog()
}
