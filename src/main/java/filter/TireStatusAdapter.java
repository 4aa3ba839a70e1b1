/*
 * Adds a tire type spinner to the base filter and reports the company and branch ids with the
 * type's list position. The vehicle ids the base dialog gathers are not passed on.
 */
package filter;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

/** The tire status filter: company and branch, and the tire type (its place in the list). */
public class TireStatusAdapter extends FilterDialog {

    public interface Listener {
        void applyTireFilter(String companyIds, String branchIds, int filterType);
    }

    private final Listener listener;
    /**
     * Package-private so TireStatusNewAdapter can read the type position too.
     */
    Spinner spTireType;

    public TireStatusAdapter(FragmentActivity activity, Listener listener) {
        super(activity, null);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spTireType = addChoice(R.string.tire_type, R.id.spTireType, R.array.tire_type);
    }

    @Override
    protected void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        listener.applyTireFilter(companyIds, branchIds, spTireType.getSelectedItemPosition());
    }
}
