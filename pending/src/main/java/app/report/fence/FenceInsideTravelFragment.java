package app.report.fence;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.report.base.BaseReportFragment;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import databinding.ReportBinding;

import db.ReportItem;

import dialog.LoadingDialog;

import filter.FenceFilterDialog;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;

import tables.FenceInsideTravelTable;

import welratec.trakzee.models.FenceInsideTravel;

import util.AppSession;

public final class FenceInsideTravelFragment extends BaseReportFragment implements FenceFilterDialog.Listener , FenceInsideTravelTable.TableListener {

    /**
     * Both filters start empty, and applyFenceFilter replaces them together.
     */
    private String selectedVehicleId = "";
    private String geoFenceId="";

    @Override
    public FenceFilterDialog createAdapter() {
        // default-argument constructor: mask 4 leaves the third option at its default
        return new FenceFilterDialog(requireActivity(), this, 0, 4, null);
    }

    /**
     * Data loads only when connected; otherwise the loading dialog is shown if one exists. The
     * header text colour is reset on every refresh either way, and the binding must be a
     * ReportBinding for the cast.
     */
    @Override
    public void onRefresh() {
        if (AppSession.KeyboardHelper.isConnected()) reloadData();
        else {
            LoadingDialog loadingDialog = getLoadingDialog();
            if (loadingDialog != null) loadingDialog.show();
        }
        ((ReportBinding) getBinding()).reportContent.table.setVerticalHeaderTextColor(ContextCompat.getColor(requireActivity(), R.color.colorThemeFont));
    }

    /**
     * The cast fails unless the row is a FenceInsideTravel.
     */
    @Override
    public void openDetail(ReportItem item) {
        openDetail((FenceInsideTravel) item);
    }

    public void openDetail(FenceInsideTravel item) {

    }

    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
        return new FenceInsideTravelTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Override
    public void reloadData() {
        super.reloadData();
        getViewModel().loadFenceInsideTravel(getFromDate(),getToDate(),selectedVehicleId,geoFenceId);
    }

    /**
     * Both ids are stored before reloadData so the request uses the new filter. logAction runs
     * before the reload starts.
     */
    @Override
    public void applyFenceFilter(String companyIds, String branchIds, String vehicleId, @NonNull String GeoFenceId) {
        this.selectedVehicleId = vehicleId;
        this.geoFenceId = GeoFenceId;
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        reloadData();
        TrackEvent("report_filter", getReportKey());
    }

    @Override
    public String getSummaryTitle() {
        return requireActivity().getString(R.string.fence_inside_travel);
    }

    @Override
    public Void getEmptyState() {
        return null;
    }

    @Override
    public String getReportId() {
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
    public String getMasterObjectLabel() {
        return requireActivity().getString(R.string.master_object);
    }

    @Override
    public String getTitle() {
        return requireActivity().getString(R.string.fence_inside_travel);
    }


    @Override
    public String getTabName() {
        return "Overview";
    }

    /**
     * This returns the same id as getReportId, so the report has no separate detail id.
     */
    @Override
    public String getDetailReportId() {
        return "2686";
    }
}
