/*
 * Adds a cost-option spinner to the base company, branch and vehicle filter and reports its choice
 * with the ids. The spinner is built from a string array and inserted just before the last child
 * of the apply button's parent after the base view exists. The base chain still loads the ids.
 */
package filter;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

/** The vehicle filter of the fuel trip cost report, with the choice of how the cost is reckoned. */
public class FuelTripAdapter extends FilterDialog {

    public interface Listener {
        void onFilterApplied(String companyIds, String branchIds, String vehicleIds, int selectedOption);
    }

    private final Listener listener;
    private Spinner spOption;

    public FuelTripAdapter(FragmentActivity activity, Listener listener) {
        super(activity, null);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup root = (ViewGroup) findViewById(R.id.btnApply).getParent();
        TextView label = new TextView(getContext());
        label.setText(R.string.fuel_trip_option);
        spOption = new Spinner(getContext());
        spOption.setId(R.id.spFuelTripOption);
        spOption.setAdapter(ArrayAdapter.createFromResource(getContext(), R.array.fuel_trip_options,
                android.R.layout.simple_spinner_dropdown_item));
        root.addView(label, root.getChildCount() - 1);
        root.addView(spOption, root.getChildCount() - 1);
    }

    @Override
    protected void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        // The option goes out as its zero-based place in fuel_trip_options, so reordering that
        // array changes what each number means.
        listener.onFilterApplied(companyIds, branchIds, vehicleIds, spOption.getSelectedItemPosition());
    }
}
