/*
 * Inflates the DTC error list layout and exposes its fixed table layout view to the screen that
 * fills the table.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.welratec.report.overview.FixTableLayout;

import com.trackingsrl.plutusfm.R;

public final class ActivityDtcErrorListBinding implements ViewBinding {
    private final View rootView;
    public final FixTableLayout fixTableLayout;

    private ActivityDtcErrorListBinding(View rootView) {
        this.rootView = rootView;
        fixTableLayout = rootView.findViewById(R.id.fixTableLayout);
    }

    public static ActivityDtcErrorListBinding inflate(LayoutInflater inflater) {
        // The view is created detached, with a null parent, and getRoot returns this same instance
        // on every call.
        return new ActivityDtcErrorListBinding(inflater.inflate(R.layout.activity_dtc_error_list, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
