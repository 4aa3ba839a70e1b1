/*
 * Binds the geofence detail header's icon and two texts onto a view that already exists, because
 * this class has no inflate method of its own.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

/** The geofence detail's header card: the geofence's shape, name and visit count. */
public final class LayGeofenceDetailHeaderBinding implements ViewBinding {
    private final View rootView;
    public final ImageView typeIcon;
    public final TextView name;
    public final TextView totalVisit;

    /**
     * The constructor is package-private, so only classes in the databinding package can wrap a
     * header view this way.
     */
    LayGeofenceDetailHeaderBinding(View rootView) {
        this.rootView = rootView;
        typeIcon = rootView.findViewById(R.id.typeIcon);
        name = rootView.findViewById(R.id.name);
        totalVisit = rootView.findViewById(R.id.totalVisit);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
