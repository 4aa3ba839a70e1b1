package session;

import android.util.Patterns;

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
}
