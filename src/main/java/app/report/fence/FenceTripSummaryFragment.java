/*
 * Sets up the geofence trip summary report for BaseReportFragment, filtered only by vehicle
 * through a FilterDialog. applyFilter stores the chosen vehicle and reloads, and loadData sends it
 * with the base date range to the view model. refresh loads at once only when the session allows
 * direct loading; otherwise it shows the filter dialog and waits for a choice.
 */
package app.report.fence;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.report.base.BaseReportFragment;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import databinding.ReportBinding;

import model.ReportItem;

import chart.BaseChartView;

import dialog.LoadingDialog;

import filter.FilterDialog;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;

import tables.FenceTripSummaryTable;

import welratec.trakzee.models.FenceTripSummery;

import session.AppSession;

public final class FenceTripSummaryFragment extends BaseReportFragment implements FilterDialog.FilterDialogListener , FenceTripSummaryTable.TableListener {

    /**
     * Vehicle filter; it stays empty until applyFilter runs.
     */
    private String selectedVehicleId = "";
    @Override
    public FilterDialog createFilterDialog() {
        // The fragment is the dialog's listener, so the dialog's choice arrives through
        // applyFilter.
        return new FilterDialog(requireActivity(), this);
    }

    @Override
    public void refresh() {
        // Without direct load, the filter dialog is shown instead, if the base class has one.
        // After either branch, the table's vertical header text takes the theme font color.
        if (AppSession.isDirectLoadEnabled()) loadData();
        else {
            LoadingDialog loadingDialog = getFilterDialog();
            if (loadingDialog != null) loadingDialog.show();
        }
        ((ReportBinding) getBinding()).reportContent.table.setVerticalHeaderTextColor(ContextCompat.getColor(requireActivity(), R.color.colorThemeFont));
    }

    @Override
    public void openDetail(ReportItem item) {
        // A row that is not a FenceTripSummery throws ClassCastException here.
        openDetail((FenceTripSummery) item);
    }

    public void openDetail(FenceTripSummery item) {

    }

    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
        return new FenceTripSummaryTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Sends only the vehicle filter with the from/to calendars; this report has no geofence
        // filter.
        getViewModel().loadGeofenceTripSummary(getFromCalendar(),getToCalendar(),selectedVehicleId);
    }

    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleId) {
        // Stored before loadData so the reload uses it; company and branch ids are not kept.
        this.selectedVehicleId = vehicleId;
        requireActivity().invalidateOptionsMenu();
        // Logs the filter action before the reload and the report_filter event after it.
        logAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public String getSubtitle() {
        return requireActivity().getString(R.string.geofence_trip_summery);
    }

    @Override
    public BaseChartView<?> getFooter() {
        return null;
    }

    @Override
    public String getMenuId() {
        // Same code as getScreenId.
        return "2749";
    }

    @Override
    public ArrayList buildTitleItems(@NonNull List headers) {
        return FenceTripSummery.Companion.getTitleItems(requireActivity(),headers);
    }

    @Override
    public String getReportKey() {
        return "geofence_trip_summery";
    }

    @Override
    public String getFirstColumnTitle() {
        return requireActivity().getString(R.string.master_object);
    }

    @Override
    public String getReportTitle() {
        return requireActivity().getString(R.string.geofence_trip_summery);
    }


    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getScreenId() {
        return "2749";
    }
}
