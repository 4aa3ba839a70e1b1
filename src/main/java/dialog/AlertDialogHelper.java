package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.trackingsrl.plutusfm.R;

/**
 * Shows the app's notices: a title, a body and a detail line, with one button.
 */
public final class AlertDialogHelper {

    public interface DialogCallback {
        void onConfirm();
    }

    private AlertDialogHelper() {
    }

    public static void showAlert(Activity activity, String title, String body, String detail,
            boolean cancelable, DialogCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(body + "\n\n" + detail)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.ok, (dialog, which) -> callback.onConfirm())
                .show();
    }

    /** The answer to a confirmation. */
    public interface ConfirmationCallback {
        void onConfirm();

        void onCancel();
    }

    /** Asks the question with OK and Cancel, and hands the answer to the callback. */
    public static void showConfirmation(Activity activity, String message, ConfirmationCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> callback.onConfirm())
                .setNegativeButton(R.string.cancel, (dialog, which) -> callback.onCancel())
                .show();
    }
}
