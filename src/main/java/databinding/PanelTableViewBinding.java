/*
 * Wraps an already inflated panel view and looks up its FixTableLayout child once by id in the
 * constructor. If the panel has no view with that id, findViewById returns null and the field
 * stays null.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

/** The included report table panel (layout panel_table_view). */
public final class PanelTableViewBinding implements ViewBinding {
    private final View rootView;
    public final FixTableLayout fixTableLayout;

    private PanelTableViewBinding(View rootView) {
        this.rootView = rootView;
        fixTableLayout = rootView.findViewById(R.id.fixTableLayout);
    }

    public static PanelTableViewBinding bind(View rootView) {
        return new PanelTableViewBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
