/*
 * Sets up the fence outside travel report for BaseReportFragment, filtered by vehicle and geofence
 * chosen in a FenceFilterDialog. applyFenceFilter stores both choices and reloads, and loadData
 * sends them with the base date range to the view model. refresh loads at once only when the
 * session allows direct loading; otherwise it shows the filter dialog and waits for a choice.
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

import tables.FenceOutsideTravelTable;

import welratec.trakzee.models.FenceOutsideTravel;

import session.AppSession;

public final class FenceOutsideTravelFragment extends BaseReportFragment implements FenceFilterDialog.Listener, FenceOutsideTravelTable.TableListener {

    private String selectedVehicleId = "";
    /**
     * Geofence filter; it stays empty until the first applyFenceFilter call.
     */
    private String geoFenceId="";

    @Override
    public LoadingDialog createFilterDialog() {
        // Passing this fragment as listener routes the dialog's choice into applyFenceFilter.
        return new FenceFilterDialog(requireActivity(), this);
    }

    @Override
    public void refresh() {
        // Without direct load, nothing is fetched here and the filter dialog is shown instead, if
        // the base class has one. Either way, the table's vertical header text color is then set
        // from the theme font color.
        if (AppSession.isDirectLoadEnabled()) loadData();
        else {
            LoadingDialog loadingDialog = getFilterDialog();
            if (loadingDialog != null) loadingDialog.show();
        }
        ((ReportBinding) getBinding()).reportContent.table.setVerticalHeaderTextColor(ContextCompat.getColor(requireActivity(), R.color.colorThemeFont));
    }

    @Override
    public void openDetail(ReportItem item) {
        // Casts the base row; any other row type throws ClassCastException.
        openDetail((FenceOutsideTravel) item);
    }

    public void openDetail(FenceOutsideTravel item) {

    }

    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
        return new FenceOutsideTravelTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Uses the current vehicle and geofence filters together with the from/to calendars.
        getViewModel().loadFenceOutsideTravel(getFromCalendar(), getToCalendar(), selectedVehicleId,geoFenceId);
    }

    @Override
    public void applyFenceFilter(String companyIds, String branchIds, String vehicleId,@NonNull String GeoFenceId) {
        selectedVehicleId = vehicleId;
        // Both values are set before loadData so the reload uses them; company and branch ids are
        // dropped.
        this.geoFenceId = GeoFenceId;
        requireActivity().invalidateOptionsMenu();
        // Action log comes before the reload and the report_filter event after it.
        logAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public String getSubtitle() {
        return requireActivity().getString(R.string.fence_outside_travel);
    }

    @Override
    public BaseChartView<?> getFooter() {
        return null;
    }

    @Override
    public String getMenuId() {
        // Matches getScreenId.
        return "2689";
    }

    @Override
    public ArrayList buildTitleItems(@NonNull List headers) {
        return FenceOutsideTravel.Companion.getTitleItems(requireActivity(), headers);
    }

    @Override
    public String getReportKey() {
        return "fence_outside_travel_summary";
    }

    @Override
    public String getFirstColumnTitle() {
        return requireActivity().getString(R.string.master_object);
    }

    @Override
    public String getReportTitle() {
        return requireActivity().getString(R.string.fence_outside_travel);
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getScreenId() {
        return "2689";
    }

}
