/*
 * Runs the digital port fuel summary as a report screen on top of BaseReportFragment, which
 * supplies the dates, view model, filter dialog and logging. The FilterDialog calls applyFilter,
 * which stores the chosen vehicle ids, rebuilds the menu, logs the action and reloads. loadData
 * runs the base load and then requests the summary for the base date range, those ids and the base
 * filter option. Tapping an item opens DigitalPortFuelDetailActivity with that item and the same
 * range, and refresh either reloads at once or shows the filter dialog first.
 */
package app.report.portfuel;

import android.content.Intent;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import app.playback.ReportAdapter;
import app.report.base.BaseReportFragment;

import session.AppSession;

import table.ReportTable;

import dialog.LoadingDialog;

import title.TitleItem;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import welratec.trakzee.models.DigitalPortFuelSummaryItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.reports.digitalportfuel.DigitalPortFuelDetailActivity;

import filter.FilterDialog;

/**
 * Vehicle ids sent with every load. They stay "0" until applyFilter replaces them.
 */
public final class DigitalPortFuelSummaryFragment extends BaseReportFragment<DigitalPortFuelSummaryItem> implements FilterDialog.FilterDialogListener {

    @NotNull
    private String vehicleIds = "0";

    /**
     * The screen id and the menu id are separate values here, and the filter dialog below is built
     * without either of them.
     */
    @Override
    public String getScreenId() {
        return "3435";
    }

    @Override
    public String getMenuId() {
        return "3412";
    }

    /**
     * @return page title
     */
    @NotNull
    @Override
    public String getReportTitle() {
        return requireActivity().getString(R.string.digital_port_fuel_summary);
    }

    @NotNull
    @Override
    public String getSubtitle() {
        return requireActivity().getString(R.string.digital_port_fuel_summary);
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    /* get title header list */
    @NotNull
    @Override
    public ArrayList<TitleItem> buildTitleItems(@NotNull List<Header> headers) {
        return DigitalPortFuelSummaryItem.Companion.getTitleItems(requireActivity(), headers);
    }

    @Override
    public String getReportKey() {
        return "digital_port_fuel_summary";
    }

    /**
     * @return FilterDialog
     */
    @NotNull
    @Override
    public FilterDialog createFilterDialog() {
        // This fragment is passed as the listener, so applying the dialog calls applyFilter.
        return new FilterDialog(requireActivity(), this);
    }

    /**
     * @return table corner text
     */
    @NotNull
    @Override
    public String getFirstColumnTitle() {
        return requireActivity().getString(R.string.master_object);
    }

    /**
     * @return ReportTable
     */
    @NotNull
    @Override
    public ReportTable<DigitalPortFuelSummaryItem> createTable(@NotNull FixTableLayout fixTableLayout, @NotNull ArrayList<TitleItem> titleItems,
                                            @NotNull ArrayList<TitleItem> bottomTextItems, @NotNull String cornerText) {
        // Uses the generic ReportTable, passing the base-supplied layout, headers, footer items
        // and corner text unchanged.
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public ReportAdapter<DigitalPortFuelSummaryItem, ?> createAdapter() {
        return null;
    }

    @Override
    public void loadData() {
        super.loadData();
        // The base load runs first; the request then carries the base from and to calendars, the
        // stored vehicleIds and getFilterOption.
        getViewModel().getDigitalPortFuelSummary(getFromCalendar(), getToCalendar(), vehicleIds, getFilterOption());
    }

    @Override
    public void applyFilter(@NotNull String companyIds, @NotNull String branchIds, @NotNull String vehicleIds) {
        // Set before loadData so the reload uses the new selection.
        this.vehicleIds = vehicleIds;
        // After the ids change, invalidateOptionsMenu makes the activity rebuild its options menu.
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        loadData();
        // This is logged after the reload starts and carries the report key
        // "digital_port_fuel_summary".
        logEvent("report_filter", getReportKey());
    }

    @Override
    public final void openDetail(@NotNull DigitalPortFuelSummaryItem digitalPortFuelSummaryData) {
        // Sends the tapped item, the from and to times as epoch milliseconds, and the base date
        // position to the detail screen.
        startActivity(new Intent(getActivity(), DigitalPortFuelDetailActivity.class)
                .putExtra("digitalPortFuelSummaryData", digitalPortFuelSummaryData)
                .putExtra("from", getFromCalendar().getTime().getTime())
                .putExtra("to", getToCalendar().getTime().getTime())
                .putExtra("datePosition", getDatePosition()));
        // The host activity's search query is cleared once the detail screen has been started.
        getHostActivity().setSearchQuery("");
    }

    @Override
    public void refresh() {
        // reload right away when possible, otherwise ask for a filter first
        if (AppSession.isDirectLoadEnabled()) loadData();
        else {
            // If getFilterDialog returns null, refresh leaves the screen unchanged.
            LoadingDialog filterDialog = getFilterDialog();
            if (filterDialog != null) {
                filterDialog.show();
            }
        }
    }
}
