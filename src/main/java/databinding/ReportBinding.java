/*
 * Binds the report screen. inflate creates the layout, and the constructor finds the shimmer
 * placeholder views and wraps two included sections in their own bindings: the report content with
 * its table, and the geofence header. The one-argument inflate passes a null parent and does not
 * attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.trackingsrl.plutusfm.R;

public final class ReportBinding implements ViewBinding {
    private final View rootView;
    public final ShimmerFrameLayout shimmerLayout;
    public final LinearLayout shimmerItems;
    public final ReportContentBinding reportContent;
    /** The geofence detail's header card, hidden on the other reports. */
    public final LayGeofenceDetailHeaderBinding geofence;

    private ReportBinding(View rootView) {
        this.rootView = rootView;
        shimmerLayout = rootView.findViewById(R.id.shimmer_layout);
        shimmerItems = rootView.findViewById(R.id.shimmerItems);
        // Each included section is bound from the view found by its include id, so the content
        // binding searches for its table only inside that subtree.
        reportContent = new ReportContentBinding(rootView.findViewById(R.id.reportContent));
        geofence = new LayGeofenceDetailHeaderBinding(rootView.findViewById(R.id.geofence));
    }

    public static ReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ReportBinding(inflater.inflate(R.layout.report, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
