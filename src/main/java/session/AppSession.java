package session;

import android.util.Patterns;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

/**
 * The app's static session helpers: the report screens' load flag, and the checks of a new
 * account's user name and mobile number.
 */
public final class AppSession {
    private AppSession() {
    }

    /** Reports load at once on refresh, without asking for a vehicle choice first. */
    public static boolean isDirectLoadEnabled() {
        return true;
    }

    /** A user name of letters, digits, '.', '_' and '-', or an e-mail address. */
    public static boolean isValidUserNameEmail(String value) {
        return value.matches("[A-Za-z0-9._-]+") || Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    /** 10 to 15 digits. */
    public static boolean isValidMobileNumber(String value) {
        return value.matches("[0-9]{10,15}");
    }

    /** The helper as its callers reach it, Kotlin's way: AppSession.Companion. */
    public static final Companion Companion = new Companion();

    /** The report screens' flag and the notices of an object the user cannot open. */
    public static final class Companion {
        public boolean isDefaultFilterEnabled() {
            return isDirectLoadEnabled();
        }

        /** The object's subscription has run out: its data stays closed until it is renewed. */
        public void showExpiryDialog(FragmentActivity activity, String message, String vehicleNumber, String expireDate) {
            show(activity, message, activity.getString(R.string.object_expired_on, vehicleNumber, expireDate));
        }

        public void showSuspendDialog(FragmentActivity activity, String message, String vehicleNumber) {
            show(activity, message, activity.getString(R.string.object_is_suspended, vehicleNumber));
        }

        private static void show(FragmentActivity activity, String title, String body) {
            new AlertDialog.Builder(activity).setTitle(title).setMessage(body).setPositiveButton(R.string.ok, null).show();
        }
    }

    /** The clock the user reads times in: 24 (hours) here. */
    public static int getTimeFormat() {
        return 24;
    }

    /** The time pattern of a clock: "HH:mm" for 24 hours, else "hh:mm a". */
    public static String getTimePattern(int timeFormat) {
        return timeFormat == 24 ? "HH:mm" : "hh:mm a";
    }
}
