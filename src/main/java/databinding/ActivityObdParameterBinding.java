/*
 * Inflates the OBD parameter screen and binds its two RecyclerViews, two plain View containers and
 * a count text, all looked up once from the inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityObdParameterBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView parameterRecycler;
    public final RecyclerView iconRecycler;
    /**
     * Typed as plain View, so only View methods such as setVisibility are available without a
     * cast, and the concrete layout class under this id is not fixed here.
     */
    public final View healthIssueLayout;
    public final View contentLayout;
    public final TextView totalCountText;

    private ActivityObdParameterBinding(View rootView) {
        this.rootView = rootView;
        // A view found under the wrong id or missing from the layout leaves the field null.
        parameterRecycler = rootView.findViewById(R.id.parameterRecycler);
        iconRecycler = rootView.findViewById(R.id.iconRecycler);
        healthIssueLayout = rootView.findViewById(R.id.healthIssueLayout);
        contentLayout = rootView.findViewById(R.id.contentLayout);
        totalCountText = rootView.findViewById(R.id.totalCountText);
    }

    public static ActivityObdParameterBinding inflate(LayoutInflater inflater) {
        return new ActivityObdParameterBinding(inflater.inflate(R.layout.activity_obd_parameter, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
