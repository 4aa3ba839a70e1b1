/*
 * Inflates the SOC screen and binds its RecyclerView along with a no-data layout, which gets a
 * nested binding of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivitySocBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView rvSoc;
    public final LayoutNoDataBinding noDataLayout;

    private ActivitySocBinding(View rootView) {
        this.rootView = rootView;
        rvSoc = rootView.findViewById(R.id.rvSoc);
        // The view found under noDataLayout is passed to that binding's bind, so the two layouts
        // must agree on this id.
        noDataLayout = LayoutNoDataBinding.bind(rootView.findViewById(R.id.noDataLayout));
    }

    public static ActivitySocBinding inflate(LayoutInflater inflater) {
        return new ActivitySocBinding(inflater.inflate(R.layout.activity_soc, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
