/*
 * Binds the vehicle-today layout. Its one looked-up view is the RecyclerView, found after inflate
 * creates the tree without a parent.
 */
package welratec.trakzee.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityVehicleTodayBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView recyclerView;

    private ActivityVehicleTodayBinding(View rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public static ActivityVehicleTodayBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped, since there is no container
        // to build layout params from.
        return new ActivityVehicleTodayBinding(inflater.inflate(R.layout.activity_vehicle_today, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
