/*
 * Adds vehicle status and status-since spinners to the base filter and reports their choices as
 * enum constants taken by list position. A status can be preset through filterByStatus before or
 * after the dialog is shown; the field keeps it until the spinner exists.
 */
package filter;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

import common.StatusSince;
import common.VehicleStatus;

/** The object status filter: the vehicles, their status and how long they have been in it. */
public class StatusFilterDialog extends FilterDialog {

    public interface Listener {
        void applyFilter(String companyIds, String branchIds, String vehicleIds, VehicleStatus vehicleStatus,
                StatusSince statusSince);
    }

    private final Listener listener;
    private Spinner spVehicleStatus;
    private Spinner spStatusSince;
    /**
     * Keeps a preset chosen before onCreate, while the spinner is still null.
     */
    private VehicleStatus status = VehicleStatus.ALL;

    public StatusFilterDialog(FragmentActivity activity, Listener listener) {
        super(activity, null);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spVehicleStatus = addChoice(R.string.status, R.id.spVehicleStatus, R.array.vehicle_statuses);
        spStatusSince = addChoice(R.string.status_since, R.id.spStatusSince, R.array.status_since);
        // Runs after addChoice so the spinner exists, and applies any status preset earlier.
        spVehicleStatus.setSelection(status.ordinal());
    }

    /** Selects the status in the list (the lists follow the order of VehicleStatus and StatusSince). */
    public void filterByStatus(VehicleStatus status) {
        this.status = status;
        if (spVehicleStatus != null) {
            spVehicleStatus.setSelection(status.ordinal());
        }
    }

    @Override
    protected void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        // values()[position] needs a constant at every list position; a list longer than its enum
        // would throw ArrayIndexOutOfBoundsException.
        listener.applyFilter(companyIds, branchIds, vehicleIds, VehicleStatus.values()[spVehicleStatus.getSelectedItemPosition()],
                StatusSince.values()[spStatusSince.getSelectedItemPosition()]);
    }
}
