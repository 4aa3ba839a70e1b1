package base

import androidx.lifecycle.ViewModel
import api.ApiResponse
import app.helper.SessionHelper
import app.network.Repository
import app.network.Resource
import welratec.trakzee.extra.VTSApplication

/**
 * Base of the view models that load through the repository: the stored session and the server
 * calls.
 */
open class BaseViewModel : ViewModel() {
    val preferenceHelper = SessionHelper(VTSApplication.getInstance())
    val repository = Repository()
}

/** A server answer as a Resource: its data when it succeeded, else its message as the error. */
fun <T> toResource(response: ApiResponse<T>): Resource<T?> =
    if (response.isSuccess) {
        Resource.DataResultSuccess(response.data)
    } else {
        Resource.DataResultError(IllegalStateException(response.message))
    }
