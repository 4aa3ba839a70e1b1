/*
 * Extends the shared filter dialog with single vehicle selection and a data interval spinner. It
 * turns the base dialog's apply into a call on the chart listener.
 */
package filter;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

/**
 * The chart filter: one vehicle (the first listed when none is picked) and the data interval
 * (its place in the list).
 */
public class ChartFilterDialog extends FilterDialog {

    public interface ChartFilterDialogListener {
        void onFilterApplied(String companyIds, String branchIds, String vehicleId, String dataIntervalId);
    }

    private final ChartFilterDialogListener listener;
    private Spinner spDataInterval;

    public ChartFilterDialog(FragmentActivity activity, ChartFilterDialogListener listener) {
        super(activity, null);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ListView) findViewById(R.id.lvVehicles)).setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        spDataInterval = addChoice(R.string.data_interval, R.id.spDataInterval, R.array.data_interval);
    }

    @Override
    protected void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        // split keeps the text before the first comma: "7,9" gives "7", and a string with no comma
        // passes unchanged. The interval is sent as its spinner position, for example "2" for the
        // third entry.
        listener.onFilterApplied(companyIds, branchIds, vehicleIds.split(",")[0],
                String.valueOf(spDataInterval.getSelectedItemPosition()));
    }
}
