/*
 * Adds a speed limit spinner, built from the speed string array, to the base filter and reports
 * the choice twice: as its place in the list and as the text shown. The spinner is inserted just
 * before the last child of the apply button's parent once the base dialog's view exists.
 */
package filter;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

/** The vehicle filter with a choice of speed limit (the speed list, in steps of 5). */
public class SpeedLimitFilterDialog extends FilterDialog {

    public interface SpeedLimitFilterListener {
        void applyFilter(String companyIds, String branchIds, String vehicleIds, String speedLimitId,
                String selectedSpeedLimitValue);
    }

    private final SpeedLimitFilterListener listener;
    private Spinner spSpeedLimit;

    public SpeedLimitFilterDialog(FragmentActivity activity, SpeedLimitFilterListener listener) {
        super(activity, null);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup root = (ViewGroup) findViewById(R.id.btnApply).getParent();
        TextView label = new TextView(getContext());
        label.setText(R.string.speed_limit);
        spSpeedLimit = new Spinner(getContext());
        spSpeedLimit.setId(R.id.spSpeedLimit);
        spSpeedLimit.setAdapter(ArrayAdapter.createFromResource(getContext(), R.array.speed,
                android.R.layout.simple_spinner_dropdown_item));
        root.addView(label, root.getChildCount() - 1);
        root.addView(spSpeedLimit, root.getChildCount() - 1);
    }

    /** The limit's id is its place in the list. */
    @Override
    protected void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        // No offset is applied: position 0 is sent as "0" with the first entry's text, and
        // position 3 as "3" with the fourth entry's text.
        listener.applyFilter(companyIds, branchIds, vehicleIds, String.valueOf(spSpeedLimit.getSelectedItemPosition()),
                spSpeedLimit.getSelectedItem().toString());
    }
}
