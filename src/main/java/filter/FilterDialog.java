/*
 * Builds a dialog of three chained choices: companies load first, the company selection shapes the
 * branches request, and the branch selection shapes the vehicles request, each result replacing
 * the list below it. Spinners show "All" followed by the names, and selected() turns a spinner
 * position back into ids, so the companies, branches and vehicles fields must stay in step with
 * their adapters. Apply gathers the ids, hands them to applyFilter and closes the dialog.
 * Subclasses add spinners through addChoice and override applyFilter to report them.
 */
package filter;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiService;
import databinding.DialogFilterBinding;
import dialog.LoadingDialog;
import network.MapBuilder;
import network.SessionManager;
import welratec.trakzee.models.FilterItem;

/**
 * Chooses the companies, branches and vehicles a report shows. Each list is loaded for the choice
 * above it; "All" or no checked vehicle means every listed one.
 */
public class FilterDialog extends LoadingDialog {

    public interface FilterDialogListener {
        void applyFilter(String companyIds, String branchIds, String vehicleIds);
    }

    private final FilterDialogListener listener;
    /**
     * Sent as report_id with every vehicles request; the two-argument constructor sets it to 0.
     */
    private final int reportId;
    private final ApiService apiService;
    private DialogFilterBinding binding;
    private List<FilterItem> companies = new ArrayList<>();
    private List<FilterItem> branches = new ArrayList<>();
    private List<FilterItem> vehicles = new ArrayList<>();

    public FilterDialog(FragmentActivity activity, FilterDialogListener listener) {
        this(activity, listener, 0);
    }

    public FilterDialog(FragmentActivity activity, FilterDialogListener listener, int reportId) {
        super(activity);
        this.listener = listener;
        this.reportId = reportId;
        apiService = SessionManager.getApiService(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Stretches the dialog across the window width while its height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setTitle(R.string.filter);
        binding.spCompany.setOnItemSelectedListener(new Selection(this::loadBranches));
        binding.spBranch.setOnItemSelectedListener(new Selection(this::loadVehicles));
        binding.btnApply.setOnClickListener(v -> apply());
        // This is the first load; its callback starts loadBranches, which in turn starts
        // loadVehicles, so one opening fills all three lists.
        request(apiService.getCompanies(MapBuilder.build()), list -> {
            companies = list;
            binding.spCompany.setAdapter(choices(list));
            loadBranches();
        });
    }

    private void loadBranches() {
        // companyIds() is read when the request is built, so it uses whatever the company spinner
        // shows at that moment.
        request(apiService.getBranches(MapBuilder.build(new kotlin.Pair<>("company_id", companyIds()))), list -> {
            branches = list;
            binding.spBranch.setAdapter(choices(list));
            loadVehicles();
        });
    }

    private void loadVehicles() {
        request(apiService.getVehicles(MapBuilder.build(new kotlin.Pair<>("company_id", companyIds()),
                new kotlin.Pair<>("branch_id", branchIds()), new kotlin.Pair<>("report_id", reportId))), list -> {
            vehicles = list;
            binding.lvVehicles.setAdapter(new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_list_item_multiple_choice, list));
        });
    }

    private void apply() {
        List<FilterItem> checked = new ArrayList<>();
        SparseBooleanArray positions = binding.lvVehicles.getCheckedItemPositions();
        // Walks the loaded vehicles and guards against a null checked array; with ids 7, 9 and 12
        // and rows 0 and 2 checked, checked holds 7 and 12.
        for (int i = 0; i < vehicles.size(); i++) {
            if (positions != null && positions.get(i)) {
                checked.add(vehicles.get(i));
            }
        }
        // When no row is checked, every loaded vehicle is sent, so that example would give
        // "7,9,12".
        applyFilter(companyIds(), branchIds(), ids(checked.isEmpty() ? vehicles : checked));
        dismiss();
    }

    /** Adds a labelled list of choices above the apply button. */
    protected Spinner addChoice(int label, int id, int choices) {
        // Looks up btnApply, so this works only after onCreate has set the content view. Inserting
        // at getChildCount() - 1 twice puts the label, then the spinner, just before the parent's
        // last child.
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

    /** Hands the choice to the listener. */
    protected void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        listener.applyFilter(companyIds, branchIds, vehicleIds);
    }

    private String companyIds() {
        return selected(binding.spCompany.getSelectedItemPosition(), companies);
    }

    private String branchIds() {
        return selected(binding.spBranch.getSelectedItemPosition(), branches);
    }

    /** Position 0 is "All": the ids of the whole list. */
    static String selected(int position, List<FilterItem> list) {
        // Position k above 0 maps to list item k-1 because choices puts "All" first; with ids 4
        // and 8, position 2 gives "8" and position 0 gives "4,8".
        return position > 0 ? String.valueOf(list.get(position - 1).getId()) : ids(list);
    }

    static String ids(List<FilterItem> list) {
        StringBuilder ids = new StringBuilder();
        for (FilterItem item : list) {
            ids.append(ids.length() == 0 ? "" : ",").append(item.getId());
        }
        return ids.toString();
    }

    ArrayAdapter<String> choices(List<FilterItem> list) {
        List<String> names = new ArrayList<>();
        // Entry 0 is always "All", which shifts every name one place down; selected() undoes that
        // shift.
        names.add(getContext().getString(R.string.all));
        for (FilterItem item : list) {
            names.add(item.getName());
        }
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, names);
    }

    /** Runs the load of the list below when the user picks another entry. */
    private static final class Selection implements AdapterView.OnItemSelectedListener {
        private final Runnable onChange;
        /**
         * Starts at 0, the entry a freshly set adapter shows. onChange runs only for a position
         * that differs from the last one seen, so a repeated report of the same position causes no
         * reload.
         */
        private int position = 0;

        Selection(Runnable onChange) {
            this.onChange = onChange;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position != this.position) {
                this.position = position;
                onChange.run();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
