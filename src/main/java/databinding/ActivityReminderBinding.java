/*
 * Inflates the reminder layout and exposes only its root view, with no child views bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityReminderBinding implements ViewBinding {
    private final View rootView;

    private ActivityReminderBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ActivityReminderBinding inflate(LayoutInflater inflater) {
        // Each call inflates a new tree, so a caller holding two bindings holds two separate view
        // hierarchies.
        return new ActivityReminderBinding(inflater.inflate(R.layout.activity_reminder, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
