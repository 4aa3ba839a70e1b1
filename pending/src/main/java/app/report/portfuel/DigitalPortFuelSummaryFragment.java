package app.report.portfuel;

import android.content.Intent;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import app.report.base.BaseReportFragment;

import session.AppSession;

import table.ReportTable;

import dialog.LoadingDialog;

import item.TitleItem;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import welratec.trakzee.models.DigitalPortFuelSummaryItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.reports.digitalportfuel.DigitalPortFuelDetailActivity;

import filter.FilterDialog;

/**
 * Vehicle ids sent with every load. They stay "0" until onFilterApplied replaces them.
 */
public final class DigitalPortFuelSummaryFragment extends BaseReportFragment<DigitalPortFuelSummaryItem> implements FilterDialog.FilterDialogListener {

    @NotNull
    private String vehicleIds = "0";

    @Override
    public String getReportId() {
        return "3435";
    }

    @Override
    public String getScreenId() {
        return "3412";
    }

    /**
     * @return page title
     */
    @NotNull
    @Override
    public String getScreenTitle() {
        return requireActivity().getString(R.string.digital_port_fuel_summary);
    }

    @NotNull
    @Override
    public String getReportName() {
        return requireActivity().getString(R.string.digital_port_fuel_summary);
    }

    @Override
    public String getReportCategory() {
        return "Overview";
    }

    /* get title header list */
    @NotNull
    @Override
    public ArrayList<TitleItem> createTitleItems(@NotNull List<Header> headers) {
        return DigitalPortFuelSummaryItem.Companion.getTitleItems(requireActivity(), headers);
    }

    @Override
    public String getScreenName() {
        return "digital_port_fuel_summary";
    }

    /**
     * @return FilterDialog
     */
    @NotNull
    @Override
    public FilterDialog createFilterDialog() {
        // the mask 28 leaves the last three constructor arguments at their defaults
        return new FilterDialog(requireActivity(), this, 0, false, 0, 28, null);
    }

    /**
     * @return table corner text
     */
    @NotNull
    @Override
    public String getCornerText() {
        return requireActivity().getString(R.string.master_object);
    }

    /**
     * @return ReportTable
     */
    @NotNull
    @Override
    public ReportTable<DigitalPortFuelSummaryItem> createReportTable(@NotNull FixTableLayout fixTableLayout, @NotNull ArrayList<TitleItem> titleItems,
                                            @NotNull ArrayList<TitleItem> bottomTextItems, @NotNull String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public Void getSummaryHelper() {
        return null;
    }

    @Override
    public void loadReportData() {
        // The base load runs first. The request then uses the current date range, the vehicle ids
        // and the additional filter.
        super.loadReportData();
        getReportViewModel().getDigitalPortFuelSummary(getFromDate(), getToDate(), vehicleIds, getAdditionalFilter());
    }

    /**
     * Only the vehicle selection is kept; company and branch ids are dropped.
     */
    @Override
    public void onFilterApplied(@NotNull String companyIds, @NotNull String branchIds, @NotNull String vehicleIds) {
        // Set before loadReportData so the reload uses the new selection.
        this.vehicleIds = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        setStatusLabel("Filter");
        loadReportData();
        logEvent("report_filter", getScreenName());
    }

    @Override
    public final void onItemClick(@NotNull DigitalPortFuelSummaryItem digitalPortFuelSummaryData) {
        // The detail screen gets the tapped row plus this report's date range and date preset
        // position, so it covers the same period.
        startActivity(new Intent(getActivity(), DigitalPortFuelDetailActivity.class)
                .putExtra("digitalPortFuelSummaryData", digitalPortFuelSummaryData)
                .putExtra("from", getFromDate().getTime().getTime())
                .putExtra("to", getToDate().getTime().getTime())
                .putExtra("datePosition", getDatePosition()));
        // Clears the shared search text once the detail screen has been started.
        getMainViewModel().setSearchText("");
    }

    @Override
    public void refreshReport() {
        // reload right away when possible, otherwise ask for a filter first
        if (AppSession.KeyboardHelper.canReloadDirectly()) loadReportData();
        else {
            // If no filter dialog is available, refresh does nothing at all.
            LoadingDialog filterDialog = getFilterDialog();
            if (filterDialog != null) {
                filterDialog.show();
            }
        }
    }
}
