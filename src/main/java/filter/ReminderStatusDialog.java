/*
 * Adds maintenance and reminder status spinners to the base filter and reports both as
 * comma-joined text, along with the company, branch and vehicle ids. Both spinners come from
 * string arrays through addChoice, so they sit above the apply button in that order.
 */
package filter;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

/** The reminder filter: the vehicles, and the maintenance and status of their reminders. */
public class ReminderStatusDialog extends FilterDialog {

    public interface ReminderStatusDialogListener {
        void onReminderFilterApplied(String companyIds, String branchIds, String vehicleIds, String maintenanceIds,
                String statusIds);
    }

    private final ReminderStatusDialogListener listener;
    private Spinner spMaintenance;
    private Spinner spReminderStatus;

    public ReminderStatusDialog(FragmentActivity activity, ReminderStatusDialogListener listener) {
        super(activity, null);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spMaintenance = addChoice(R.string.maintenance, R.id.spMaintenance, R.array.maintenance);
        spReminderStatus = addChoice(R.string.status, R.id.spReminderStatus, R.array.reminder_status);
    }

    /**
     * A maintenance's id is its place in the list, a status is its name; the first entry, "All",
     * stands for all the others.
     */
    @Override
    protected void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        listener.onReminderFilterApplied(companyIds, branchIds, vehicleIds, choice(spMaintenance, false),
                choice(spReminderStatus, true));
    }

    private static String choice(Spinner spinner, boolean byName) {
        // Position 0 widens the range to entries 1 through the last; any other position is a range
        // of one. With four entries and position 0, maintenance gives "1,2,3"; at position 2 it
        // gives "2".
        int first = spinner.getSelectedItemPosition() > 0 ? spinner.getSelectedItemPosition() : 1;
        int last = spinner.getSelectedItemPosition() > 0 ? first : spinner.getCount() - 1;
        StringBuilder values = new StringBuilder();
        for (int i = first; i <= last; i++) {
            // For statuses, getItemAtPosition returns the entry's text, which append writes out as
            // a string.
            values.append(i > first ? "," : "").append(byName ? spinner.getItemAtPosition(i) : String.valueOf(i));
        }
        return values.toString();
    }
}
