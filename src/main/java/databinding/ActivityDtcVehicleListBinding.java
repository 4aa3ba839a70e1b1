/*
 * Inflates the DTC vehicle list layout and keeps a reference to its fixed table layout, which is
 * found by id when the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.welratec.report.overview.FixTableLayout;

import com.trackingsrl.plutusfm.R;

public final class ActivityDtcVehicleListBinding implements ViewBinding {
    private final View rootView;
    public final FixTableLayout fixTableLayout;

    private ActivityDtcVehicleListBinding(View rootView) {
        this.rootView = rootView;
        // This is the same id the error list binding looks up, but here it is resolved inside a
        // different layout file.
        fixTableLayout = rootView.findViewById(R.id.fixTableLayout);
    }

    public static ActivityDtcVehicleListBinding inflate(LayoutInflater inflater) {
        return new ActivityDtcVehicleListBinding(inflater.inflate(R.layout.activity_dtc_vehicle_list, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
