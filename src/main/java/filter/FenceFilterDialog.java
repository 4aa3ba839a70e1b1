/*
 * Extends the company, branch and vehicle filter with a geofence spinner and reports the geofence
 * choice along with the other three. The spinner goes just before the last child of the apply
 * button's parent once the base dialog has built its views. Its list is fetched on its own, apart
 * from the company and branch chain.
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

/** The vehicle filter with a choice of geofence ("All" means every listed one). */
public class FenceFilterDialog extends FilterDialog {

    public interface Listener {
        void applyFenceFilter(String companyIds, String branchIds, String vehicleId, String geoFenceId);
    }

    private final Listener listener;
    private final FragmentActivity activity;
    private Spinner spGeofence;
    /**
     * Holds the last loaded geofences; spinner position n stands for item n-1 because choices puts
     * "All" at position 0.
     */
    private List<FilterItem> geofences = new ArrayList<>();

    public FenceFilterDialog(FragmentActivity activity, Listener listener) {
        super(activity, null);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup root = (ViewGroup) findViewById(R.id.btnApply).getParent();
        TextView label = new TextView(getContext());
        label.setText(R.string.geofence);
        spGeofence = new Spinner(getContext());
        spGeofence.setId(R.id.spGeofence);
        root.addView(label, root.getChildCount() - 1);
        root.addView(spGeofence, root.getChildCount() - 1);
        request(SessionManager.getApiService(activity).getGeofences(MapBuilder.build()), list -> {
            geofences = list;
            spGeofence.setAdapter(choices(list));
        });
    }

    @Override
    protected void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        // With geofence ids 3 and 5, position 0 gives "3,5" (every loaded id joined with commas)
        // and position 2 gives only "5".
        listener.applyFenceFilter(companyIds, branchIds, vehicleIds, selected(spGeofence.getSelectedItemPosition(), geofences));
    }
}
