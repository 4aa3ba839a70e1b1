/*
 * Sets up the fence inside travel report for BaseReportFragment, filtered by vehicle and geofence
 * through a FenceFilterDialog. Both filter fields start empty and are replaced together in
 * applyFenceFilter, after which loadData passes them with the base date range to the view model.
 * When the session has direct load turned off, refresh does not load; it shows the filter dialog,
 * so data waits for a filter choice.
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

import filter.FenceFilterDialog;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;

import tables.FenceInsideTravelTable;

import welratec.trakzee.models.FenceInsideTravel;

import session.AppSession;

public final class FenceInsideTravelFragment extends BaseReportFragment implements FenceFilterDialog.Listener , FenceInsideTravelTable.TableListener {

    private String selectedVehicleId = "";
    /**
     * Geofence chosen in the filter; it stays empty until applyFenceFilter runs.
     */
    private String geoFenceId="";

    @Override
    public FenceFilterDialog createFilterDialog() {
        // This fragment becomes the dialog's listener, and its callback here is applyFenceFilter.
        return new FenceFilterDialog(requireActivity(), this);
    }

    @Override
    public void refresh() {
        // With direct load on, data loads immediately; otherwise the base class's filter dialog is
        // shown if there is one. In both cases the table's vertical header text is then set to the
        // theme font color.
        if (AppSession.isDirectLoadEnabled()) loadData();
        else {
            LoadingDialog loadingDialog = getFilterDialog();
            if (loadingDialog != null) loadingDialog.show();
        }
        ((ReportBinding) getBinding()).reportContent.table.setVerticalHeaderTextColor(ContextCompat.getColor(requireActivity(), R.color.colorThemeFont));
    }

    @Override
    public void openDetail(ReportItem item) {
        // A row of any type other than FenceInsideTravel fails here with ClassCastException.
        openDetail((FenceInsideTravel) item);
    }

    public void openDetail(FenceInsideTravel item) {

    }

    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
        return new FenceInsideTravelTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Sends the stored vehicle and geofence with the base class's from/to calendars.
        getViewModel().loadFenceInsideTravel(getFromCalendar(),getToCalendar(),selectedVehicleId,geoFenceId);
    }

    @Override
    public void applyFenceFilter(String companyIds, String branchIds, String vehicleId, @NonNull String GeoFenceId) {
        this.selectedVehicleId = vehicleId;
        // Both filter values are replaced before the reload; the company and branch ids are not
        // kept.
        this.geoFenceId = GeoFenceId;
        requireActivity().invalidateOptionsMenu();
        // The filter action is logged before the reload, and the report_filter event after it.
        logAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public String getSubtitle() {
        return requireActivity().getString(R.string.fence_inside_travel);
    }

    @Override
    public BaseChartView<?> getFooter() {
        return null;
    }

    @Override
    public String getMenuId() {
        // Same code as getScreenId.
        return "2686";
    }

    @Override
    public ArrayList buildTitleItems(@NonNull List headers) {
        return FenceInsideTravel.Companion.getTitleItems(requireActivity(),headers);
    }

    @Override
    public String getReportKey() {
        return "fence_inside_travel_summary";
    }

    @Override
    public String getFirstColumnTitle() {
        return requireActivity().getString(R.string.master_object);
    }

    @Override
    public String getReportTitle() {
        return requireActivity().getString(R.string.fence_inside_travel);
    }


    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getScreenId() {
        return "2686";
    }
}
