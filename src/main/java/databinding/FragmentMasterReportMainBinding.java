/*
 * Inflates the master report's main layout and binds its date area, its date text and a nested
 * binding for the panel table view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class FragmentMasterReportMainBinding implements ViewBinding {
    private final View rootView;
    /**
     * Kept as a plain View, so any layout class can sit under this id, and only View methods such
     * as setOnClickListener or setVisibility are available without a cast.
     */
    public final View layoutDate;
    public final TextView tvDate;
    public final PanelTableViewBinding panelTableView;

    private FragmentMasterReportMainBinding(View rootView) {
        this.rootView = rootView;
        layoutDate = rootView.findViewById(R.id.layoutDate);
        tvDate = rootView.findViewById(R.id.tvDate);
        panelTableView = PanelTableViewBinding.bind(rootView.findViewById(R.id.panelTableView));
    }

    public static FragmentMasterReportMainBinding inflate(LayoutInflater inflater) {
        return new FragmentMasterReportMainBinding(inflater.inflate(R.layout.fragment_master_report_main, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
