/*
 * Gives the playback settings screen direct references to its views. inflate builds the layout
 * with no parent, and the private constructor looks up each view once by id, so callers read
 * fields instead of searching the tree. The toolbar is wrapped in its own nested binding over the
 * included toolbar view. The switches, group containers, row views and text views are public final
 * fields for the screen to wire up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class PlaybackSettingsBinding implements ViewBinding {
    private final View rootView;
    public final LayoutToolbarBinding layoutToolbar;
    public final View groupPlanRoute;
    public final View groupLoadEvent;
    public final View groupSpeed;
    public final View groupIdle;
    public final View groupStoppage;
    public final CompoundButton swShowStoppage;
    public final CompoundButton swShowAlert;
    public final CompoundButton swShowIdle;
    public final CompoundButton swShowInactive;
    public final CompoundButton swShowRoute;
    public final CompoundButton swNoSpeed;
    public final CompoundButton swShowDataPoints;
    public final CompoundButton swShowTollInfo;
    public final CompoundButton swShowLoad;
    public final CompoundButton swShowPlanRoute;
    public final View viewStoppage;
    public final View viewSelectIdle;
    public final View viewSpeed;
    public final TextView tvStoppage;
    public final TextView tvIdle;
    public final TextView tvSpeed;

    /**
     * Each lookup returns null for an id the inflated layout lacks, so a view missing from a
     * layout variant leaves its field null.
     */
    private PlaybackSettingsBinding(View rootView) {
        this.rootView = rootView;
        // The included toolbar's root must be a Toolbar, because LayoutToolbarBinding.bind casts
        // it; any other view here throws while the binding is built.
        layoutToolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.layoutToolbar));
        groupPlanRoute = rootView.findViewById(R.id.groupPlanRoute);
        groupLoadEvent = rootView.findViewById(R.id.groupLoadEvent);
        groupSpeed = rootView.findViewById(R.id.groupSpeed);
        groupIdle = rootView.findViewById(R.id.groupIdle);
        groupStoppage = rootView.findViewById(R.id.groupStoppage);
        swShowStoppage = rootView.findViewById(R.id.swShowStoppage);
        swShowAlert = rootView.findViewById(R.id.swShowAlert);
        swShowIdle = rootView.findViewById(R.id.swShowIdle);
        swShowInactive = rootView.findViewById(R.id.swShowInactive);
        swShowRoute = rootView.findViewById(R.id.swShowRoute);
        swNoSpeed = rootView.findViewById(R.id.swNoSpeed);
        swShowDataPoints = rootView.findViewById(R.id.swShowDataPoints);
        swShowTollInfo = rootView.findViewById(R.id.swShowTollInfo);
        swShowLoad = rootView.findViewById(R.id.swShowLoad);
        swShowPlanRoute = rootView.findViewById(R.id.swShowPlanRoute);
        viewStoppage = rootView.findViewById(R.id.viewStoppage);
        viewSelectIdle = rootView.findViewById(R.id.viewSelectIdle);
        viewSpeed = rootView.findViewById(R.id.viewSpeed);
        tvStoppage = rootView.findViewById(R.id.tvStoppage);
        tvIdle = rootView.findViewById(R.id.tvIdle);
        tvSpeed = rootView.findViewById(R.id.tvSpeed);
    }

    public static PlaybackSettingsBinding inflate(LayoutInflater inflater) {
        // The null parent with no attach means the root's own layout_* attributes are not applied
        // until the caller places the root, for example through setContentView.
        return new PlaybackSettingsBinding(inflater.inflate(R.layout.playback_settings, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
