/*
 * Binds the VOR vehicle layout. It exposes the TabLayout, found by id once in the tree that
 * inflate creates without a parent.
 */
package welratec.trakzee.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.trackingsrl.plutusfm.R;

public final class VorVehicleBinding implements ViewBinding {
    private final View rootView;
    public final TabLayout tabLayout;

    private VorVehicleBinding(View rootView) {
        this.rootView = rootView;
        // findViewById's generic return type casts on assignment, so a view of another type under
        // this id fails here with ClassCastException.
        tabLayout = rootView.findViewById(R.id.tabLayout);
    }

    public static VorVehicleBinding inflate(LayoutInflater inflater) {
        return new VorVehicleBinding(inflater.inflate(R.layout.vor_vehicle, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
