/*
 * Binds the master report detail layout. Inflate builds the view tree without a parent, and the
 * constructor looks up the date filter views and the nested table panel once, so callers read
 * fields instead of searching.
 */
package welratec.trakzee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

import databinding.PanelTableViewBinding;

public final class ActivityMasterReportDetailBinding implements ViewBinding {
    private final View rootView;
    public final View dateFilterLayout;
    public final TextView tvDateRange;
    public final View btnDateFilter;
    public final PanelTableViewBinding panelTableView;
    /** The date row and its text under the names the VOR report screens use. */
    public final View llDateFilter;
    public final TextView tvDate;

    private ActivityMasterReportDetailBinding(View rootView) {
        this.rootView = rootView;
        dateFilterLayout = rootView.findViewById(R.id.dateFilterLayout);
        tvDateRange = rootView.findViewById(R.id.tvDateRange);
        btnDateFilter = rootView.findViewById(R.id.btnDateFilter);
        // The panel gets its own binding, built from the view whose id is panelTableView.
        panelTableView = PanelTableViewBinding.bind(rootView.findViewById(R.id.panelTableView));
        // These are aliases, not new lookups: llDateFilter is the same view as dateFilterLayout,
        // and tvDate is the same view as tvDateRange.
        llDateFilter = dateFilterLayout;
        tvDate = tvDateRange;
    }

    public static ActivityMasterReportDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the returned view is the layout's own root, and its
        // layout_ attributes are not applied.
        return new ActivityMasterReportDetailBinding(inflater.inflate(R.layout.activity_master_report_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
