/*
 * Binds the temperature tooltip layout. It exposes the FixTableLayout, found by id once, after
 * inflate creates the tree with no parent.
 */
package welratec.trakzee.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.welratec.report.overview.FixTableLayout;

import com.trackingsrl.plutusfm.R;

public final class ActivityTooltipTemperatureBinding implements ViewBinding {
    private final View rootView;
    public final FixTableLayout fixTableLayout;

    private ActivityTooltipTemperatureBinding(View rootView) {
        this.rootView = rootView;
        // The lookup starts at the root and searches all descendants, so the table may sit at any
        // depth.
        fixTableLayout = rootView.findViewById(R.id.fixTableLayout);
    }

    public static ActivityTooltipTemperatureBinding inflate(LayoutInflater inflater) {
        return new ActivityTooltipTemperatureBinding(inflater.inflate(R.layout.activity_tooltip_temperature, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
