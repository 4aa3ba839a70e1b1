/*
 * Binds the payment overview fragment layout. Inflate takes the fragment's container and attach
 * flag, and the constructor looks up the date text, filter button, list and empty view once.
 */
package welratec.trakzee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class FragmentPaymentOverviewBinding implements ViewBinding {
    private final View rootView;
    public final TextView dateText;
    public final ImageView filterButton;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    private FragmentPaymentOverviewBinding(View rootView) {
        this.rootView = rootView;
        dateText = rootView.findViewById(R.id.dateText);
        filterButton = rootView.findViewById(R.id.filterButton);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyView = rootView.findViewById(R.id.emptyView);
    }

    public static FragmentPaymentOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns the parent rather than the layout's
        // root, so rootView and every lookup then start from the parent.
        return new FragmentPaymentOverviewBinding(inflater.inflate(R.layout.fragment_payment_overview, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
