/*
 * Binds the VOR available-vehicle fragment layout. The action button is found from the root, while
 * the table is reached in two steps through the nested PanelTableView holder.
 */
package welratec.trakzee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

public final class FragmentVorAvailableVehicleBinding implements ViewBinding {
    private final View rootView;
    public final PanelTableView panelTableView;
    public final Button actionButton;

    private FragmentVorAvailableVehicleBinding(View rootView) {
        this.rootView = rootView;
        // The holder receives the view with id panelTableView and searches only inside it for the
        // table.
        panelTableView = new PanelTableView(rootView.findViewById(R.id.panelTableView));
        actionButton = rootView.findViewById(R.id.actionButton);
    }

    public static FragmentVorAvailableVehicleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentVorAvailableVehicleBinding(inflater.inflate(R.layout.fragment_vor_available_vehicle, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The table panel. */
    public static final class PanelTableView {
        public final FixTableLayout fixTableLayout;

        PanelTableView(View rootView) {
            // The lookup starts at the panel view, so a view with id table elsewhere in the layout
            // is not picked.
            fixTableLayout = rootView.findViewById(R.id.table);
        }
    }
}
