/*
 * Runs the ignition summary as a report screen on top of BaseReportFragment, with an
 * IgnitionSummaryHelper as its adapter and a plain ReportTable for its rows. The FilterDialog
 * calls applyFilter, which stores the vehicle selection, logs the action and reloads. loadData
 * runs the base load and then requests the summary for the base date range, the stored vehicles
 * and the base filter option. Tapping an item opens IgnitionDetailActivity with that item and the
 * current range.
 */
package app.report.ignition;

import android.content.Intent;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import app.report.base.BaseReportFragment;

import session.AppSession;

import table.ReportTable;

import dialog.LoadingDialog;

import title.TitleItem;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import filter.FilterDialog;

import java.util.ArrayList;
import java.util.List;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.IgnitionSummaryItem;
import welratec.trakzee.reports.ignition.IgnitionDetailActivity;

import summary.IgnitionSummaryHelper;

public final class IgnitionSummaryFragment extends BaseReportFragment<IgnitionSummaryItem> implements FilterDialog.FilterDialogListener {

    /**
     * The vehicle selection that loadData sends; only applyFilter assigns it.
     */
    private String vehicleIds;
    /**
     * This class keeps its own field here. onFilterApplied sets it and hands it to the base's
     * logAction.
     */
    @NotNull
    private String statusLabel = "Open";

    /**
     * The menu id differs from the screen id and is also parsed to an int for the filter dialog,
     * so it must stay a numeric string.
     */
    @NotNull
    @Override
    public String getMenuId() {
        return "1427";
    }

    @NotNull
    @Override
    public String getScreenId() {
        return "1428";
    }

    @NotNull
    @Override
    public String getReportTitle() {
        return requireActivity().getString(R.string.IGNITION_SUMMARY);
    }

    @NotNull
    @Override
    public String getSubtitle() {
        return requireActivity().getString(R.string.ignition_summary);
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public boolean isCardViewEnabled() {
        return true;
    }

    @NotNull
    @Override
    public ArrayList<TitleItem> buildTitleItems(@NotNull List<Header> headers) {
        return IgnitionSummaryItem.Companion.getTitleItems(requireActivity(), headers);
    }

    @NotNull
    @Override
    public String getFirstColumnTitle() {
        return requireActivity().getString(R.string.master_object);
    }

    @NotNull
    @Override
    public IgnitionSummaryHelper createAdapter() {
        // Returns a new IgnitionSummaryHelper on each call as this report's adapter.
        return new IgnitionSummaryHelper();
    }

    @Override
    public void openDetail(@NotNull IgnitionSummaryItem adapterTableItem) {
        // Sends the tapped item, the from and to times as epoch milliseconds from
        // Calendar.getTime().getTime(), and the base date position to the detail screen.
        startActivity(new Intent(getActivity(), IgnitionDetailActivity.class)
                .putExtra("ignitionSummaryData", adapterTableItem)
                .putExtra("from", getFromCalendar().getTime().getTime())
                .putExtra("to", getToCalendar().getTime().getTime())
                .putExtra("datePosition", getDatePosition()));
        // The host's search query is cleared once the detail screen has been started.
        getHostActivity().setSearchQuery("");
    }

    @Override
    public void loadData() {
        super.loadData();
        // Besides vehicleIds, this also passes the base fragment's getFilterOption.
        getViewModel().getIgnitionSummary(getFromCalendar(), getToCalendar(), vehicleIds, getFilterOption());
    }

    @Override
    public void refresh() {
        // reload right away when possible, otherwise ask for a filter first
        if (AppSession.isDirectLoadEnabled()) loadData();
        else {
            LoadingDialog filterDialog = getFilterDialog();
            if (filterDialog != null) {
                filterDialog.show();
            }
        }
    }

    @Override
    public LoadingDialog createFilterDialog() {
        // Integer.parseInt turns getMenuId's "1427" into 1427; a non-numeric menu id would throw
        // NumberFormatException here.
        return new FilterDialog(requireActivity(), this, Integer.parseInt(getMenuId()));
    }

    @NotNull
    @Override
    public ReportTable<IgnitionSummaryItem> createTable(@NotNull FixTableLayout fixTableLayout, @NotNull ArrayList<TitleItem> titleItems,
                                                  @NotNull ArrayList<TitleItem> bottomTextItems, @NotNull String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        // Pairs the ignition card shimmer layout resource with the value 4 for the base fragment.
        return new Pair<>(Integer.valueOf(R.layout.lay_ignition_summary_card_shimmer_item), 4);
    }

    @Override
    public void applyFilter(@NotNull String companyIds, @NotNull String branchIds, @NotNull String vehicleIds) {
        // Only vehicleIds is kept; companyIds and branchIds are not used.
        this.vehicleIds = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        // The assignment stores "Filter" in statusLabel and passes that same string to logAction.
        logAction(statusLabel = "Filter");
        loadData();
        // This is logged after the reload starts and carries the report key "ignition_summary".
        logEvent("report_filter", getReportKey());
    }

    @Override
    public String getReportKey() {
        return "ignition_summary";
    }
}
