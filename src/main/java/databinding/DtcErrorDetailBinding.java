/*
 * Inflates the DTC error detail layout and binds its two RecyclerViews, one under the rvSymptoms
 * id and one under rvCauses.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class DtcErrorDetailBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView rvSymptoms;
    public final RecyclerView rvCauses;

    private DtcErrorDetailBinding(View rootView) {
        this.rootView = rootView;
        // These are two separate lists, so each needs its own adapter and layout manager before it
        // shows any rows.
        rvSymptoms = rootView.findViewById(R.id.rvSymptoms);
        rvCauses = rootView.findViewById(R.id.rvCauses);
    }

    public static DtcErrorDetailBinding inflate(LayoutInflater inflater) {
        return new DtcErrorDetailBinding(inflater.inflate(R.layout.dtc_error_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
