package filter;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

/** The tire status filter: company and branch, and the tire type (its place in the list). */
public class TireStatusAdapter extends FilterDialog {

    public interface Listener {
        void applyTireFilter(String companyIds, String branchIds, int filterType);
    }

    private final Listener listener;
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

    /** Adds a labelled list of choices above the apply button. */
    Spinner addChoice(int label, int id, int choices) {
        ViewGroup root = (ViewGroup) findViewById(R.id.btnApply).getParent();
        TextView text = new TextView(getContext());
        text.setText(label);
        Spinner spinner = new Spinner(getContext());
        spinner.setId(id);
        spinner.setAdapter(ArrayAdapter.createFromResource(getContext(), choices,
                android.R.layout.simple_spinner_dropdown_item));
        root.addView(text, root.getChildCount() - 1);
        root.addView(spinner, root.getChildCount() - 1);
        return spinner;
    }

    @Override
    protected void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        listener.applyTireFilter(companyIds, branchIds, spTireType.getSelectedItemPosition());
    }
}
