/*
 * Adds a lock status spinner to the shared filter dialog. On apply it reports the companies, the
 * branches and the spinner position to the view, and drops the vehicle ids from the base dialog.
 */
package filter;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

/** The e-lock status filter: the companies and branches, and the lock status by its place in the list. */
public class CyviLixPresenter extends FilterDialog {

    public interface View {
        void onFilterApplied(String companyIds, String branchIds, int selectedIndex);
    }

    private final View view;
    private Spinner spLockStatus;

    public CyviLixPresenter(FragmentActivity activity, View view) {
        super(activity, null);
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spLockStatus = addChoice(R.string.lock_status, R.id.spLockStatus, R.array.lock_status);
    }

    @Override
    protected void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        // Position 0 is the first entry of the lock status array, and the position is passed on
        // without mapping it to an id.
        view.onFilterApplied(companyIds, branchIds, spLockStatus.getSelectedItemPosition());
    }
}
