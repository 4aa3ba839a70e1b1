package utils

import androidx.fragment.app.FragmentActivity
import app.network.Resource
import app.utils.AppUtils
import state.PaymentState

/** Shows a failed payment load as the app shows data errors. */
object ErrorHelper {
    @JvmStatic
    fun showError(error: PaymentState.Error, activity: FragmentActivity) {
        AppUtils.showDataError(Resource.DataResultError<Any>(error.exception), activity)
    }
}
