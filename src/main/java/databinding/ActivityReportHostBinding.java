/*
 * Inflates the report host screen and binds its date range text and a FrameLayout container, the
 * view into which other content can be added.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityReportHostBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvDateRange;
    public final FrameLayout reportContainer;

    private ActivityReportHostBinding(View rootView) {
        this.rootView = rootView;
        tvDateRange = rootView.findViewById(R.id.tvDateRange);
        // Because this is a FrameLayout, views added to it stack on top of one another unless they
        // set their own gravity or margins.
        reportContainer = rootView.findViewById(R.id.reportContainer);
    }

    public static ActivityReportHostBinding inflate(LayoutInflater inflater) {
        return new ActivityReportHostBinding(inflater.inflate(R.layout.activity_report_host, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
