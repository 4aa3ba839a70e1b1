/*
 * Adds a device type spinner, built in code, to the shared vehicle filter. Its entries load from
 * the server through the base dialog's request. On apply, the dialog passes the vehicles and the
 * chosen device type to the listener.
 */
package filter;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

import java.util.ArrayList;
import java.util.List;

import network.MapBuilder;
import network.SessionManager;
import welratec.trakzee.models.FilterItem;

/** The vehicle filter with a choice of device type ("All" means every listed one). */
public class DeviceTypeFilterDialog extends FilterDialog {

    public interface DeviceTypeFilterListener {
        void onDeviceTypeFilterApplied(String vehicleIds, String deviceTypeIds);
    }

    private final DeviceTypeFilterListener listener;
    private final FragmentActivity activity;
    private Spinner spDeviceType;
    private List<FilterItem> deviceTypes = new ArrayList<>();

    public DeviceTypeFilterDialog(FragmentActivity activity, DeviceTypeFilterListener listener) {
        super(activity, null);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup root = (ViewGroup) findViewById(R.id.btnApply).getParent();
        TextView label = new TextView(getContext());
        label.setText(R.string.device_type);
        spDeviceType = new Spinner(getContext());
        spDeviceType.setId(R.id.spDeviceType);
        // Inserting at childCount − 1 puts each view before the container's last child; the label
        // goes in first, so the spinner ends up after it.
        root.addView(label, root.getChildCount() - 1);
        root.addView(spDeviceType, root.getChildCount() - 1);
        request(SessionManager.getApiService(activity).getDeviceTypes(MapBuilder.build()), list -> {
            // Kept for applyFilter, which maps the spinner position back to an id through
            // selected; until the load finishes, this list is empty.
            deviceTypes = list;
            spDeviceType.setAdapter(choices(list));
        });
    }

    @Override
    protected void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        listener.onDeviceTypeFilterApplied(vehicleIds, selected(spDeviceType.getSelectedItemPosition(), deviceTypes));
    }
}
