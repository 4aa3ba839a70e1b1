/*
 * Drives three cascading spinners from the server. Each load fills its spinner with "All" plus the
 * returned names, keeps the ids in a parallel list, then starts the load of the level below:
 * admins lead to resellers, and resellers lead to companies. The role decides in onCreate where
 * this chain starts. Picking a different entry re-runs the load below through Selection. apply
 * reads all the spinners once, hands the ids to the callback and closes the dialog.
 */
package dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.trackingsrl.plutusfm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.ApiService;
import base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import network.SessionManager;
import preferences.UserRoleProvider;
import welratec.trakzee.models.AdminItem;
import welratec.trakzee.models.CompanyDataItem;
import welratec.trakzee.models.ResellerItem;

/**
 * Chooses whose invoices the payment screen lists, by the user's role: role 1 chooses the admin,
 * roles 1 and 2 the reseller, roles 1 to 3 the company; each list is loaded for the choice above
 * it. The callback gets the ids of the companies chosen (invoiceForIds; "All" is every listed one)
 * and the admin, reseller and company chosen, "0" for "All" or a level the role does not choose.
 */
public class InvoiceFilterDialog extends LoadingDialog {
    private final int role;
    private final ApiService apiService;
    private Function4<? super String, ? super String, ? super String, ? super String, Unit> callback;
    /**
     * These lists follow the spinner entries minus the leading "All", so id i belongs to spinner
     * position i + 1; each list is cleared and refilled when its level reloads.
     */
    private final List<String> adminIds = new ArrayList<>();
    private final List<String> resellerIds = new ArrayList<>();
    private final List<String> companyIds = new ArrayList<>();
    private Spinner spAdmin;
    private Spinner spReseller;
    private Spinner spCompany;

    public InvoiceFilterDialog(BaseActivity<?> activity) {
        super(activity);
        role = new UserRoleProvider(activity).role();
        apiService = SessionManager.getApiService(activity);
    }

    public void setCallback(Function4<? super String, ? super String, ? super String, ? super String, Unit> callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invoice_filter);
        setTitle(R.string.filter);
        spAdmin = findViewById(R.id.spAdmin);
        spReseller = findViewById(R.id.spReseller);
        spCompany = findViewById(R.id.spCompany);
        findViewById(R.id.layAdmin).setVisibility(role <= 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.layReseller).setVisibility(role <= 2 ? View.VISIBLE : View.GONE);
        // The listeners are set before any adapter exists, so a report of position 0 after an
        // adapter is set is ignored, because Selection also starts at 0.
        spAdmin.setOnItemSelectedListener(new Selection(this::loadResellers));
        spReseller.setOnItemSelectedListener(new Selection(this::loadCompanies));
        findViewById(R.id.btnApply).setOnClickListener(v -> apply());
        // Role 1 starts at admins, role 2 at resellers and higher roles at companies; each load
        // ends by calling the next one, so this single call fills every visible level.
        if (role <= 1) {
            request(apiService.getAdmins(new HashMap<>()), list -> {
                List<String> names = new ArrayList<>();
                adminIds.clear();
                for (AdminItem item : list) {
                    adminIds.add(item.getAdminId());
                    names.add(item.getAdminName());
                }
                spAdmin.setAdapter(choices(names));
                loadResellers();
            });
        } else if (role == 2) {
            loadResellers();
        } else {
            loadCompanies();
        }
    }

    private void loadResellers() {
        Map<String, Object> params = new HashMap<>();
        if (role <= 1) {
            // With "All" picked, the server gets every listed admin id joined by commas: admins a1
            // and a2 send "a1,a2", while picking the second entry sends "a2".
            params.put("admin_id", chosen(spAdmin, adminIds, String.join(",", adminIds)));
        }
        request(apiService.getResellers(params), list -> {
            List<String> names = new ArrayList<>();
            resellerIds.clear();
            for (ResellerItem item : list) {
                resellerIds.add(item.getResellerId());
                names.add(item.getResellerName());
            }
            spReseller.setAdapter(choices(names));
            loadCompanies();
        });
    }

    private void loadCompanies() {
        Map<String, Object> params = new HashMap<>();
        if (role <= 2) {
            params.put("reseller_id", chosen(spReseller, resellerIds, String.join(",", resellerIds)));
        }
        request(apiService.getCompanyList(params), list -> {
            List<String> names = new ArrayList<>();
            companyIds.clear();
            for (CompanyDataItem item : list) {
                companyIds.add(item.getCompanyId());
                names.add(item.getCompanyName());
            }
            spCompany.setAdapter(choices(names));
        });
    }

    private void apply() {
        // The first argument falls back to all listed company ids joined by commas, and the last
        // falls back to "0". For example, with companies c1 and c2 and "All" picked, the callback
        // gets "c1,c2" and "0".
        callback.invoke(chosen(spCompany, companyIds, String.join(",", companyIds)),
                role <= 1 ? chosen(spAdmin, adminIds, "0") : "0",
                role <= 2 ? chosen(spReseller, resellerIds, "0") : "0",
                chosen(spCompany, companyIds, "0"));
        dismiss();
    }

    /** The chosen entry's id; position 0 is "All", which gives the value for all. */
    private static String chosen(Spinner spinner, List<String> ids, String all) {
        int position = spinner.getSelectedItemPosition();
        // A position of 0 ("All"), a negative position (as when the spinner has no adapter yet) or
        // a position beyond the ids all yield the fallback. For example, with ids [x, y], position
        // 2 returns y.
        return position > 0 && position <= ids.size() ? ids.get(position - 1) : all;
    }

    private ArrayAdapter<String> choices(List<String> names) {
        // This inserts "All" into the caller's own list, which is what shifts every name one place
        // past its id.
        names.add(0, getContext().getString(R.string.all));
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, names);
    }

    /** Runs the load of the list below when the user picks another entry. */
    private static final class Selection implements AdapterView.OnItemSelectedListener {
        private final Runnable onChange;
        private int position = 0;

        Selection(Runnable onChange) {
            this.onChange = onChange;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only a change from the last seen position triggers the reload. The stored position
            // is not reset when the spinner gets a new adapter, so a reset to 0 after a non-zero
            // pick counts as a change.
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
