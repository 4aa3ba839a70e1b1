/*
 * Supplies the battery-fault version of the shared report screen to BaseReportFragment, which
 * drives display and loading. It provides constant ids, localized titles, a placeholder layout
 * pair and a factory for the table. The fragment is also the filter dialog's listener: a filter
 * result stores the vehicle ids, rebuilds the options menu, reloads and logs an event. loadData
 * runs the base step, then asks the view model for the summary over the from/to calendars and the
 * stored ids. Tapping a row opens a detail activity with the item, the range in epoch milliseconds
 * and the date position.
 */
package app.report.batteryfault;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import session.AppSession;

import java.util.ArrayList;
import java.util.List;

import app.playback.ReportAdapter;
import app.report.base.BaseReportFragment;

import table.ReportTable;

import dialog.LoadingDialog;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.BatteryFaultSummaryItem;
import welratec.trakzee.reports.batteryfault.BatteryFaultDetailActivity;

import filter.FilterDialog;

public final class BatteryFaultSummaryFragment extends BaseReportFragment<BatteryFaultSummaryItem>
    implements FilterDialog.FilterDialogListener {
    /**
     * Vehicle ids from the most recent filter result, read by loadData; set in the constructor so
     * the field is non-null before any filter is applied.
     */
    private String selectedVehicleIds;

    public BatteryFaultSummaryFragment() {
        selectedVehicleIds = "";
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getMenuId() {
        return "3516";
    }

    @Override
    public String getScreenId() {
        return "3517";
    }

    @Override
    public String getReportKey() {
        return "battery_fault_summary";
    }

    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(R.string.battery_fault_summary);
        // Kotlin null assertion: throws with the quoted expression text if getString returned
        // null; the other title getters repeat this pattern.
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…ng.battery_fault_summary)");
        return string;
    }

    @Override
    public String getReportTitle() {
        String string = requireActivity().getString(R.string.battery_fault);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…g(R.string.battery_fault)");
        return string;
    }

    @Override
    public String getFirstColumnTitle() {
        String string = requireActivity().getString(R.string.master_object);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…g(R.string.master_object)");
        return string;
    }

    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        // The layout resource is paired with the number 6; the base class decides how the pair is
        // used.
        return new Pair<>(R.layout.lay_trip_summary_card_shimmer_item, 6);
    }

    @Override
    public ArrayList buildTitleItems(List headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        BatteryFaultSummaryItem.Companion companion = BatteryFaultSummaryItem.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Header-to-column conversion is done by the item model's companion, which receives the
        // activity as its context.
        return companion.getTitleItems(requireActivity, headers);
    }

    @Override
    public ReportTable createTable(final FixTableLayout fixTableLayout, final ArrayList titleItems, final ArrayList bottomTextItems, final String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        // Builds the table from the layout, header items, footer items and corner text that the
        // base class supplies.
        return new ReportTable(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        Intrinsics.checkNotNullParameter(companyIds, "companyIds");
        Intrinsics.checkNotNullParameter(branchIds, "branchIds");
        Intrinsics.checkNotNullParameter(vehicleIds, "vehicleIds");
        // Only the vehicle ids are kept; company and branch ids are null-checked and then dropped.
        // The ids must be stored before loadData, which reads them.
        selectedVehicleIds = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        this.loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public void openDetail(BatteryFaultSummaryItem item) {
        // The range goes out as epoch milliseconds through Date.getTime, under the "from" and "to"
        // keys.
        startActivity(new Intent(getActivity(), BatteryFaultDetailActivity.class)
            .putExtra("batteryFaultSummaryData", item)
            .putExtra("from", getFromCalendar().getTime().getTime())
            .putExtra("to", getToCalendar().getTime().getTime())
            .putExtra("datePosition", getDatePosition()));
    }

    @Override
    public void loadData() {
        // The base loading step runs before the view model request.
        super.loadData();
        // The menu id is passed as a literal with the same value getMenuId returns.
        getViewModel().loadBatteryFaultSummary(getFromCalendar(), getToCalendar(), selectedVehicleIds, "3516");
    }

    @Override
    public void refresh() {
        // With direct load on, data reloads at once; otherwise the filter dialog is shown so
        // loading waits for applyFilter. Nothing happens if no dialog exists yet.
        if (AppSession.isDirectLoadEnabled()) {
            this.loadData();
        } else {
            LoadingDialog loadingDialog = getFilterDialog();
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public FilterDialog createFilterDialog() {
        FragmentActivity requireActivity = requireActivity();
        // The fragment is passed as the listener, so the dialog's result comes back through
        // applyFilter.
        return new FilterDialog(requireActivity, this);
    }

    @Override
    public ReportAdapter createAdapter() {
        return null;
    }
}
