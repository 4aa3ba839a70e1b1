package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.InputFilter;

import androidx.core.content.ContextCompat;

/**
 * Small screen helpers shared by the activities.
 */
public class Utility {
    private final Context context;

    public Utility(Context context) {
        this.context = context;
    }

    public void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** Drops white space from a typed user name. */
    public InputFilter getUserNameFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                if (!Character.isWhitespace(source.charAt(i))) {
                    kept.append(source.charAt(i));
                }
            }
            return kept.length() == end - start ? null : kept;
        };
    }

    /** The server can be changed once one was chosen on the server screen. */
    public boolean isServerSelectable(Context context) {
        return new SessionHelper(context).isServerConfigured();
    }

    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
