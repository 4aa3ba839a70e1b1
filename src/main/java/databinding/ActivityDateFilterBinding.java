/*
 * Holds the date filter screen's root plus its preset list, from and to fields and apply button,
 * all found once when inflate builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityDateFilterBinding implements ViewBinding {
    private final View rootView;
    public final ListView lvPresets;
    public final EditText etFrom;
    public final EditText etTo;
    public final Button btnApply;

    /**
     * The constructor is private, so inflate is the only way to get a binding, and every field is
     * final and fixed to the tree as it was inflated.
     */
    private ActivityDateFilterBinding(View rootView) {
        this.rootView = rootView;
        lvPresets = rootView.findViewById(R.id.lvPresets);
        etFrom = rootView.findViewById(R.id.etFrom);
        etTo = rootView.findViewById(R.id.etTo);
        btnApply = rootView.findViewById(R.id.btnApply);
    }

    public static ActivityDateFilterBinding inflate(LayoutInflater inflater) {
        return new ActivityDateFilterBinding(inflater.inflate(R.layout.activity_date_filter, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
