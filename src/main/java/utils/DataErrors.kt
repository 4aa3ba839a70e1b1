package utils

import androidx.fragment.app.FragmentActivity
import app.network.Resource
import app.utils.AppUtils

/** Shows a failed load's error as the app's other screens do. */
fun showDataError(error: Resource.DataResultError<*>, activity: FragmentActivity) = AppUtils.showDataError(error, activity)
