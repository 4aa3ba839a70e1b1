/*
 * Wraps the error code list layout: inflate builds the view tree, and the constructor stores its
 * root and its RecyclerView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityErrorCodeListBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView recyclerView;

    private ActivityErrorCodeListBinding(View rootView) {
        this.rootView = rootView;
        // This is null if the layout lacks recyclerView, and the failure then shows only when a
        // caller first uses the field.
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public static ActivityErrorCodeListBinding inflate(LayoutInflater inflater) {
        return new ActivityErrorCodeListBinding(inflater.inflate(R.layout.activity_error_code_list, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
