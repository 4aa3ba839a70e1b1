/*
 * Formats epoch milliseconds as a local date-time string and turns a failed Resource result into
 * either an error message or a no-internet dialog on the host activity. The two error methods
 * share one body, and both cast the activity to BaseActivity, so any other activity type throws
 * ClassCastException.
 */
package app.utils;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.helper.NetworkUtils;
import app.playback.BaseActivity;

import app.network.Resource;

import com.google.gson.JsonParseException;

import kotlin.text.StringsKt;

public final class AppUtils {
    /**
     * Uses the device's default time zone and locale with a fresh formatter per call; for example,
     * 0 in a UTC zone gives 1970-01-01 00:00:00.
     */
    public static final String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Long.valueOf(time));
    }

    public static final void showApiError(Resource.DataResultError<?> error, FragmentActivity fragmentActivity) {
        BaseActivity activity = (BaseActivity) fragmentActivity;
        String message;
        // Connection failures show the no-internet dialog and stop when the network is down;
        // otherwise they show a generic server message. Among other errors, only an
        // IllegalStateException with a non-blank message shows its own text.
        // IllegalStateException("Session expired") shows that text, while an IOException or a null
        // exception gives the generic message.
        if ((error.getException() instanceof ConnectException) || (error.getException() instanceof UnknownHostException)) {
            if (!NetworkUtils.INSTANCE.isNetworkAvailable(fragmentActivity)) {
                activity.showNoInternetDialog();
                return;
            }
            message = activity.getString(R.string.oops_something_wrong_server);
        } else if ((error.getException() instanceof JsonParseException) || !(error.getException() instanceof IllegalStateException) || StringsKt.isBlank(error.getMessage())) {
            message = activity.getString(R.string.oops_something_wrong_server);
        } else {
            message = error.getMessage();
        }
        activity.showErrorMessage(message);
    }

    public static final void showDataError(Resource.DataResultError<?> error, FragmentActivity fragmentActivity) {
        BaseActivity activity = (BaseActivity) fragmentActivity;
        String message;
        // Follows the same branches as showApiError, ending in showErrorMessage unless the
        // no-internet dialog was shown.
        if ((error.getException() instanceof ConnectException) || (error.getException() instanceof UnknownHostException)) {
            if (!NetworkUtils.INSTANCE.isNetworkAvailable(fragmentActivity)) {
                activity.showNoInternetDialog();
                return;
            }
            message = activity.getString(R.string.oops_something_wrong_server);
        } else if ((error.getException() instanceof JsonParseException) || !(error.getException() instanceof IllegalStateException) || StringsKt.isBlank(error.getMessage())) {
            message = activity.getString(R.string.oops_something_wrong_server);
        } else {
            message = error.getMessage();
        }
        activity.showErrorMessage(message);
    }
}
