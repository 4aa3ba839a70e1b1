/*
 * Inflates the filter dialog's layout and binds two spinners, a vehicle list and an apply button,
 * finding them once so the dialog's code can fill and read them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class DialogFilterBinding implements ViewBinding {
    private final View rootView;
    public final Spinner spCompany;
    public final Spinner spBranch;
    public final ListView lvVehicles;
    public final Button btnApply;

    private DialogFilterBinding(View rootView) {
        this.rootView = rootView;
        spCompany = rootView.findViewById(R.id.spCompany);
        spBranch = rootView.findViewById(R.id.spBranch);
        lvVehicles = rootView.findViewById(R.id.lvVehicles);
        btnApply = rootView.findViewById(R.id.btnApply);
    }

    public static DialogFilterBinding inflate(LayoutInflater inflater) {
        // It is inflated with no parent, so the root stays detached until the caller puts it into
        // a dialog or another container.
        return new DialogFilterBinding(inflater.inflate(R.layout.dialog_filter, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
