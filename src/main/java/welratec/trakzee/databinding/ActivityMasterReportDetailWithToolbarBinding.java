/*
 * Binds a layout whose root is itself the FixTableLayout. Inflate creates it without a parent and
 * keeps that one view as both the table and the root.
 */
package welratec.trakzee.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.welratec.report.overview.FixTableLayout;
import com.trackingsrl.plutusfm.R;

public final class ActivityMasterReportDetailWithToolbarBinding implements ViewBinding {
    public final FixTableLayout fixTableLayout;

    private ActivityMasterReportDetailWithToolbarBinding(FixTableLayout rootView) {
        this.fixTableLayout = rootView;
    }

    public static ActivityMasterReportDetailWithToolbarBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root element to be a FixTableLayout; otherwise it throws
        // ClassCastException.
        return new ActivityMasterReportDetailWithToolbarBinding(
                (FixTableLayout) inflater.inflate(R.layout.activity_master_report_detail_with_toolbar, null, false));
    }

    @Override
    public View getRoot() {
        return fixTableLayout;
    }
}
