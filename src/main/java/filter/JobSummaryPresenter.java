package filter;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

/** The job summary filter: the companies and branches, and the town, zone and ward of the jobs. */
public class JobSummaryPresenter extends FilterDialog {

    public interface View {
        void onFilterApplied(String companyIds, String branchIds, String townIds, String zoneIds, String wardIds,
                String jobIds);
    }

    private final View view;
    private Spinner spTown;
    private Spinner spZone;
    private Spinner spWard;

    public JobSummaryPresenter(FragmentActivity activity, View view) {
        super(activity, null);
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spTown = addChoice(R.string.town, R.id.spTown, R.array.towns);
        spZone = addChoice(R.string.zone, R.id.spZone, R.array.zones);
        spWard = addChoice(R.string.ward, R.id.spWard, R.array.wards);
    }

    /** This dialog lists no jobs: the job ids stay "0", the report's value for all of them. */
    @Override
    protected void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        view.onFilterApplied(companyIds, branchIds, ids(spTown), ids(spZone), ids(spWard), "0");
    }

    /** A choice's id is its place in the list; the first entry, "All", stands for all the others. */
    private static String ids(Spinner spinner) {
        int first = spinner.getSelectedItemPosition() > 0 ? spinner.getSelectedItemPosition() : 1;
        int last = spinner.getSelectedItemPosition() > 0 ? first : spinner.getCount() - 1;
        StringBuilder ids = new StringBuilder();
        for (int i = first; i <= last; i++) {
            ids.append(i > first ? "," : "").append(i);
        }
        return ids.toString();
    }
}
