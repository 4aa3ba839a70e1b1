/*
 * Shows the system log as a fixed-header table and lets the user narrow it by error id, often
 * without going back to the server. toDisplayItems copies each response into allItems, and
 * getFilteredItems picks the visible subset according to filterIndex. onFilterApplied reloads only
 * when the vehicle selection changes or the table is empty; otherwise it refilters and re-sorts
 * allItems locally. Tapping a row opens a detail dialog, built once in initPresenter, that shows
 * the item's data string and its error list.
 */
package app.systemlog;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import databinding.SystemLogDetailBinding;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import model.ReportItem;

import session.AppSession;

import java.util.ArrayList;
import java.util.List;

import app.report.base.BaseReportFragment;

import table.ReportTable;

import dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

import adapter.ErrorStatusAdapter;

import welratec.trakzee.models.SystemLogReportItem;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import filter.SystemLogPresenter;

public final class SystemLogFragment extends BaseReportFragment implements SystemLogPresenter.View {

    /**
     * Holds the full, unfiltered rows of the latest response. toDisplayItems replaces it and every
     * filter pass reads it. initPresenter creates it so that filtering before the first response
     * sees an empty list.
     */
    private ArrayList<SystemLogReportItem> allItems;
    /**
     * The detail dialog and its binding are created once in createDetailDialog and reused for each
     * tapped row.
     */
    private AlertDialog detailDialog;
    private SystemLogDetailBinding dialogBinding;
    /**
     * Vehicle ids sent to the server. The field stays null until the first onFilterApplied, so an
     * initial default-filter load passes null.
     */
    private String vehicleFilter;
    /**
     * Filter position from onFilterApplied. It defaults to 0, which shows all items.
     */
    private int filterIndex;
    /**
     * Feeds the error list inside the detail dialog; showItemDetail replaces its items on every
     * tap.
     */
    private ErrorStatusAdapter errorAdapter = new ErrorStatusAdapter();
    /**
     * The last vehicle selection that triggered a reload. Comparing against it decides between
     * fetching again and refiltering locally.
     */
    private String lastVehicleFilter = "";

    @Override
    public String getScreenName() {
        return "system_log_summary";
    }

    @Override
    public String getCornerText() {
        String string = requireActivity().getString(R.string.master_object);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…g(R.string.master_object)");
        return string;
    }

    @Override
    public String getTabName() {
        return "Overview";
    }

    @Override
    public String getReportId() {
        return "1288";
    }

    @Override
    public String getSecondaryReportId() {
        return "1288";
    }

    @Override
    public String getToolbarTitle() {
        String string = requireActivity().getString(R.string.system_log);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getString(R.string.system_log)");
        return string;
    }

    @Override
    public String getReportTitle() {
        String string = requireActivity().getString(R.string.system_log);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getString(R.string.system_log)");
        return string;
    }

    @Override
    public app.playback.ReportAdapter createAdapter() {
        return null;
    }

    @Override
    public void initPresenter() {
        // Must run before any load or filter so that filterItems never walks a null list.
        allItems = new ArrayList<>();

        // Built before any row can be tapped, because showItemDetail writes to dialogBinding
        // directly.
        createDetailDialog();
        if (AppSession.Companion.isDefaultFilterEnabled()) {
            loadData();
        } else {
            LoadingDialog dialog = this.getLoadingDialog();
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // The status mode here is always "Open". The only change of mode in this class is
        // setLoadMode("Filter") in the reload branch of onFilterApplied.
        super.getViewModel().getSystemLog(vehicleFilter, "Open");
    }

    @Override
    public void onFilterApplied(String companyIds, String branchIds, String vehicleIds, int index) {
        Intrinsics.checkNotNullParameter(companyIds, "companyIds");
        Intrinsics.checkNotNullParameter(branchIds, "branchIds");
        Intrinsics.checkNotNullParameter(vehicleIds, "vehicleIds");

        // Stored before the comparison below, so a reload sends the new ids.
        this.vehicleFilter = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        // filterIndex must be set before getFilteredItems runs, which happens in either branch.
        this.filterIndex = index;
        this.requireActivity().invalidateOptionsMenu();

        // With the same vehicles as the last reload, no request is made unless the table is empty.
        // Example: vehicles unchanged and index moved from 0 to 13 leaves the server alone and
        // shows only rows with more than one error.
        if (Intrinsics.areEqual(this.lastVehicleFilter, vehicleIds)) {
            ReportTable<SystemLogReportItem> table = getReportTable();
            ArrayList<SystemLogReportItem> list;
            Boolean tableEmpty = null;
            if (table != null && (list = table.getItems()) != null) {
                tableEmpty = Boolean.valueOf(list.isEmpty());
            }
            // Throws NullPointerException when there is no table or it has no item list, so this
            // branch expects the table to exist.
            Intrinsics.checkNotNull(tableEmpty);
            // An empty table triggers a fresh load; a filled one is cleared so the refiltered rows
            // can replace it.
            if (tableEmpty.booleanValue()) {
                loadData();
            } else {
                ReportTable<SystemLogReportItem> tableToClear = getReportTable();
                if (tableToClear != null) {
                    tableToClear.clearData();
                }
            }
            ReportTable<SystemLogReportItem> tableToFill = getReportTable();
            if (tableToFill != null) {
                // Runs in both cases and fills the table from allItems using the current
                // filterIndex.
                tableToFill.setData(getFilteredItems());
            }
            ReportTable<SystemLogReportItem> tableToSort = getReportTable();
            if (tableToSort != null) {
                ReportTable<SystemLogReportItem> sortedTable = getReportTable();
                // Reapplies the current sort state. The table maps the column key to an index, and
                // -1 is passed if the second lookup finds no table.
                tableToSort.sort(sortedTable != null ? sortedTable.getColumnIndex(getSortState().getColumnKey()) : -1, getSortState().getSortOrder());
            }
        } else {
            // Remembering the new selection means a later call with the same vehicles refilters
            // locally instead of fetching.
            lastVehicleFilter = vehicleIds;
            // The load mode switches to "Filter" before the request goes out.
            setLoadMode("Filter");
            this.loadData();
        }
        // Logged in both branches.
        logEvent("report_filter", getScreenName());
    }

    @Override
    public void onItemClick(ReportItem data) {
        // Null taps are ignored. Any other item is cast to SystemLogReportItem, so a different
        // ReportItem type would throw ClassCastException.
        if (data != null) {
            showItemDetail((SystemLogReportItem) data);
        }
    }

    private void createDetailDialog() {
        try {
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireActivity());

            // The binding is kept in a field because showItemDetail writes into its views for
            // every item.
            dialogBinding = SystemLogDetailBinding.inflate(getLayoutInflater());
            dialogBuilder.setView(dialogBinding.getRoot());
            dialogBuilder.setTitle(getString(R.string.system_log_detail));
            dialogBinding.rvErrorStatus.setAdapter(errorAdapter);
            // The method reference fits DialogInterface.OnClickListener, so the close button only
            // dismisses.
            dialogBuilder.setNegativeButton(getString(R.string.close), SystemLogFragment::dismissDialog);
            // The dialog is only created here; showItemDetail shows it on each tap.
            detailDialog = dialogBuilder.create();
        } catch (Exception e) {
            // Any failure is printed and swallowed. If create() was not reached, detailDialog
            // stays null, and showItemDetail checks for that before show().
            e.printStackTrace();
        }

    }

    /**
     * The button index is ignored; any click dismisses.
     */
    private static void dismissDialog(DialogInterface di, int index) {
        di.dismiss();
    }

    private void showItemDetail(SystemLogReportItem item) {
        // The label reads "n" for several errors. For a single error with an empty id it reads "0"
        // and the list is hidden; otherwise it shows that id with the list. Example: one error
        // with id "4" shows "4" and the list. With no errors neither branch runs, so the label and
        // list keep the previous item's values.
        if (item.getErrorStatuses().size() > 1) {
            dialogBinding.tvErrorId.setText("n");
            dialogBinding.layErrorList.setVisibility(View.VISIBLE);
        } else if (item.getErrorStatuses().size() == 1) {
            if (Intrinsics.areEqual(item.getErrorStatuses().get(0).getErrorId(), "")) {
                dialogBinding.tvErrorId.setText("0");
                dialogBinding.layErrorList.setVisibility(View.GONE);
            } else {
                dialogBinding.tvErrorId.setText(item.getErrorStatuses().get(0).getErrorId());
                dialogBinding.layErrorList.setVisibility(View.VISIBLE);
            }
        }
        // The data text and the adapter are refreshed whichever branch ran above.
        dialogBinding.tvDataString.setText(item.getDataString());
        errorAdapter.setItems(item.getErrorStatuses());
        // detailDialog is null when createDetailDialog failed, so the show call is guarded.
        if (detailDialog != null) {
            detailDialog.show();
        }

    }

    @Override
    public ArrayList<SystemLogReportItem> toDisplayItems(Object data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Only an ArrayList response is handled here; anything else goes to the base
        // implementation.
        ArrayList list = data instanceof ArrayList ? (ArrayList)data : null;
        if (list != null) {
            // A new list replaces allItems on every response, so later filter changes work on the
            // latest data. The elements themselves are shared, not copied.
            allItems = new ArrayList<>();
            allItems.addAll(list);
            // Returns the subset for the current filterIndex, not the whole response.
            return getFilteredItems();
        }
        return super.toDisplayItems(data);
    }

    private ArrayList<SystemLogReportItem> filterItems(String filter) {
        ArrayList<SystemLogReportItem> result;
        // Returns a copy, so callers can change the result without touching allItems.
        if (Intrinsics.areEqual(filter, "all")) {
            result = new ArrayList<>(allItems);
        } else if (Intrinsics.areEqual(filter, "n")) {
            result = new ArrayList<>();
            for (SystemLogReportItem item : allItems) {
                if (item.getErrorStatuses().size() > 1) {
                    result.add(item);
                }

            }
        } else {
            // Any other value is treated as an error id. Only items with exactly one error whose
            // id equals it are kept, so items with no errors appear only under "all".
            result = new ArrayList<>();
            for (SystemLogReportItem item : allItems) {
                if (item.getErrorStatuses().size() == 1) {
                    for (SystemLogReportItem.ErrorStatus errorStatus : item.getErrorStatuses()) {
                        if (Intrinsics.areEqual(errorStatus.getErrorId(), filter)) {
                            result.add(item);
                            // With exactly one error the loop runs once anyway, so the break only
                            // ends the loop after the match.
                            break;
                        }
                    }

                }
            }
        }
        return result;
    }

    // Position 0 shows all items, 13 items with several errors, any other a single error id of position - 1
    private ArrayList<SystemLogReportItem> getFilteredItems() {
        String filter;
        if (filterIndex == 0) {
            filter = "all";
        } else if (filterIndex == 13) {
            filter = "n";
        } else {
            // filterIndex 5 gives "4". Index 13 never reaches this line, so ids "0" to "11" come
            // from indexes 1 to 12, and index 14 gives "13".
            filter = String.valueOf(filterIndex - 1);
        }
        return filterItems(filter);
    }

    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public ArrayList buildTitleItems(List headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        SystemLogReportItem.Companion companion = SystemLogReportItem.Companion;
        FragmentActivity requireActivity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The item companion builds the column titles from the headers, using the activity for
        // resources.
        return companion.getTitleItems(requireActivity, headers);
    }

    @Override
    public LoadingDialog createPresenter() {
        FragmentActivity requireActivity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The declared return type is LoadingDialog, so SystemLogPresenter serves as the loading
        // dialog. A new one is built on each call.
        return new SystemLogPresenter(requireActivity, this);
    }
}
