/*
 * Inflates the eye beacon live data layout and holds its RecyclerView, the one child view the
 * screen needs a handle on.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityEyeBeaconLiveDataBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView recyclerView;

    private ActivityEyeBeaconLiveDataBinding(View rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public static ActivityEyeBeaconLiveDataBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the caller must attach the returned root itself, for example
        // through setContentView(binding.getRoot()).
        return new ActivityEyeBeaconLiveDataBinding(inflater.inflate(R.layout.activity_eye_beacon_live_data, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
