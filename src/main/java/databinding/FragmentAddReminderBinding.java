/*
 * Inflates the add reminder form with its spinner, due field, four check boxes, vehicles text and
 * save button, and lets the caller choose whether the root is added to a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class FragmentAddReminderBinding implements ViewBinding {
    private final View rootView;
    public final Spinner spMaintenance;
    public final EditText etDue;
    public final CheckBox cbDistance;
    public final CheckBox cbHour;
    public final CheckBox cbDate;
    public final CheckBox cbNotify;
    public final TextView tvVehicles;
    public final Button btnSave;

    private FragmentAddReminderBinding(View rootView) {
        this.rootView = rootView;
        spMaintenance = rootView.findViewById(R.id.spMaintenance);
        etDue = rootView.findViewById(R.id.etDue);
        cbDistance = rootView.findViewById(R.id.cbDistance);
        cbHour = rootView.findViewById(R.id.cbHour);
        cbDate = rootView.findViewById(R.id.cbDate);
        cbNotify = rootView.findViewById(R.id.cbNotify);
        tvVehicles = rootView.findViewById(R.id.tvVehicles);
        btnSave = rootView.findViewById(R.id.btnSave);
    }

    public static FragmentAddReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false still uses parent to build the root's
        // layout params from its XML layout_ attributes, unlike the null-parent inflates in the
        // other bindings.
        View root = inflater.inflate(R.layout.fragment_add_reminder, parent, false);
        // When true, the root is added here, and when false a fragment can return it from
        // onCreateView and let the framework attach it. A null parent with true throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentAddReminderBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
