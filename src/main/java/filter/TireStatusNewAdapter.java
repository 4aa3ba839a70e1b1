/*
 * Builds on the tire type filter by adding a sub type spinner after it and reporting both list
 * positions with the company and branch ids. Its applyFilter replaces the parent's, so the
 * parent's listener, passed as null, is not called. The type spinner comes from the parent's
 * onCreate, which must run first.
 */
package filter;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

/** The tire status filter by object: company, branch, tire type and sub type. */
public class TireStatusNewAdapter extends TireStatusAdapter {

    public interface Listener {
        void applyTireStatusFilter(String companyIds, String branchIds, int filterType, int filterSubType);
    }

    private final Listener listener;
    private Spinner spTireSubType;

    public TireStatusNewAdapter(FragmentActivity activity, Listener listener) {
        super(activity, null);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spTireSubType = addChoice(R.string.tire_sub_type, R.id.spTireSubType, R.array.tire_sub_type);
    }

    @Override
    protected void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        listener.applyTireStatusFilter(companyIds, branchIds, spTireType.getSelectedItemPosition(),
                spTireSubType.getSelectedItemPosition());
    }
}
