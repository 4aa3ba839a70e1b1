/*
 * Replaces the base dialog's vehicle list with a multi-choice driver list created in code, placed
 * before the container's last child. Drivers can arrive before or after onCreate: setDriverList
 * stores them and fills the list only once the list exists, and onCreate re-applies the stored
 * list. On apply, the checked positions are read against the stored drivers.
 */
package filter;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

import java.util.ArrayList;
import java.util.List;

import welratec.trakzee.models.FilterItem;

/** Chooses the drivers a report shows, from the driver list it is given; none checked means every one. */
public class DriverFilterDialog extends FilterDialog {

    public interface DriverFilterDialogListener {
        void applyFilter(String companyIds, String branchIds, String driverIds);
    }

    private final DriverFilterDialogListener listener;
    private List<FilterItem> drivers = new ArrayList<>();
    private ListView lvDrivers;

    public DriverFilterDialog(FragmentActivity activity, DriverFilterDialogListener listener) {
        super(activity, null);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.lvVehicles).setVisibility(View.GONE);
        ViewGroup root = (ViewGroup) findViewById(R.id.btnApply).getParent();
        lvDrivers = new ListView(getContext());
        lvDrivers.setId(R.id.lvDrivers);
        lvDrivers.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The vehicle list is hidden, not removed, so its layout parameters are still there to
        // copy.
        root.addView(lvDrivers, root.getChildCount() - 1, findViewById(R.id.lvVehicles).getLayoutParams());
        setDriverList(drivers);
    }

    public void setDriverList(List<FilterItem> list) {
        drivers = list;
        if (lvDrivers != null) {
            lvDrivers.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, list));
        }
    }

    @Override
    protected void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        List<FilterItem> checked = new ArrayList<>();
        SparseBooleanArray positions = lvDrivers.getCheckedItemPositions();
        for (int i = 0; i < drivers.size(); i++) {
            // Checked positions are matched by index to the stored list: with drivers [a, b, c]
            // and b checked, only b is sent.
            if (positions != null && positions.get(i)) {
                checked.add(drivers.get(i));
            }
        }
        // When nothing is checked, every driver is sent, so the id list is empty only if the
        // driver list itself is empty.
        listener.applyFilter(companyIds, branchIds, ids(checked.isEmpty() ? drivers : checked));
    }
}
