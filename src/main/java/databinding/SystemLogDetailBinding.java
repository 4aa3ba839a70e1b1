/*
 * Binds the system log detail screen. inflate builds the layout without a parent, and the
 * constructor caches four views by id: the error id text, the error list container, the error
 * status list and the raw data text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class SystemLogDetailBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvErrorId;
    public final ViewGroup layErrorList;
    public final RecyclerView rvErrorStatus;
    public final TextView tvDataString;

    private SystemLogDetailBinding(View rootView) {
        this.rootView = rootView;
        tvErrorId = rootView.findViewById(R.id.tvErrorId);
        layErrorList = rootView.findViewById(R.id.layErrorList);
        rvErrorStatus = rootView.findViewById(R.id.rvErrorStatus);
        tvDataString = rootView.findViewById(R.id.tvDataString);
    }

    public static SystemLogDetailBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's XML layout parameters take effect only once the
        // caller places the root, for example in a dialog or an activity.
        return new SystemLogDetailBinding(inflater.inflate(R.layout.system_log_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
