/*
 * Inflates the master report detail summary layout and wraps its panel table view in a nested
 * binding of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityMasterReportDetailSummaryBinding implements ViewBinding {
    private final View rootView;
    public final PanelTableViewBinding panelTableView;

    private ActivityMasterReportDetailSummaryBinding(View rootView) {
        this.rootView = rootView;
        // The nested binding is built from the view found by id, so the layout must keep a view
        // with the panelTableView id for this step to reach it.
        panelTableView = PanelTableViewBinding.bind(rootView.findViewById(R.id.panelTableView));
    }

    public static ActivityMasterReportDetailSummaryBinding inflate(LayoutInflater inflater) {
        return new ActivityMasterReportDetailSummaryBinding(
                inflater.inflate(R.layout.activity_master_report_detail_summary, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
