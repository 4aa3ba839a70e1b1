/*
 * Inflates the bottom navigation screen and looks up its warning text and report list once, in the
 * constructor, so callers use the public fields directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityBottomNavigationBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvWarningMessage;
    public final ListView lvReports;

    private ActivityBottomNavigationBinding(View rootView) {
        this.rootView = rootView;
        // Each lookup returns null when the layout has no view with that id, and the field then
        // stays null.
        tvWarningMessage = rootView.findViewById(R.id.tvWarningMessage);
        lvReports = rootView.findViewById(R.id.lvReports);
    }

    public static ActivityBottomNavigationBinding inflate(LayoutInflater inflater) {
        return new ActivityBottomNavigationBinding(inflater.inflate(R.layout.activity_bottom_navigation, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
