/*
 * Binds the report body included in the report layout; the report binding builds it from the
 * included root, and the table is looked up within that subtree.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

public final class ReportContentBinding implements ViewBinding {
    private final View rootView;
    public final FixTableLayout table;

    ReportContentBinding(View rootView) {
        this.rootView = rootView;
        table = rootView.findViewById(R.id.table);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
