package filter;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

/**
 * The system log filter: the vehicles, and the error type by its place in the list (all, each
 * error id from 0, then the rows with several errors).
 */
public class SystemLogPresenter extends FilterDialog {

    public interface View {
        void onFilterApplied(String companyIds, String branchIds, String vehicleIds, int index);
    }

    private final View view;
    private Spinner spErrorType;

    public SystemLogPresenter(FragmentActivity activity, View view) {
        super(activity, null);
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spErrorType = addChoice(R.string.error_type, R.id.spErrorType, R.array.system_log_error_types);
    }

    @Override
    protected void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        view.onFilterApplied(companyIds, branchIds, vehicleIds, spErrorType.getSelectedItemPosition());
    }
}
