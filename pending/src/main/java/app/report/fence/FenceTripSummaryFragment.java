package app.report.fence;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.report.base.BaseReportFragment;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import databinding.ReportBinding;

import db.ReportItem;

import dialog.LoadingDialog;

import filter.FilterDialog;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;

import tables.FenceTripSummaryTable;

import welratec.trakzee.models.FenceTripSummery;

import util.AppSession;

public final class FenceTripSummaryFragment extends BaseReportFragment implements FilterDialog.FilterDialogListener , FenceTripSummaryTable.TableListener {

    /**
     * Empty until applyFilter sets it; it is the only filter value sent to the loader.
     */
    private String selectedVehicleId = "";
    @Override
    public FilterDialog createAdapter() {
        // default-argument constructor: mask 12 leaves the third and fourth options at their defaults
        return new FilterDialog(requireActivity(), this, 0, false, 10, 12, null);
    }

    /**
     * Data reloads only when connected; otherwise the loading dialog is shown if present. The
     * header colour is reapplied regardless, and the cast requires the binding to be a
     * ReportBinding.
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
     * The cast fails unless the row is a FenceTripSummery.
     */
    @Override
    public void openDetail(ReportItem item) {
        openDetail((FenceTripSummery) item);
    }

    public void openDetail(FenceTripSummery item) {

    }

    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
        return new FenceTripSummaryTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Override
    public void reloadData() {
        super.reloadData();
        getViewModel().loadGeofenceTripSummary(getFromDate(),getToDate(),selectedVehicleId);
    }

    /**
     * Only the vehicle id is kept; company and branch ids are dropped. It has to be stored before
     * reloadData reads it. logAction runs first.
     */
    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleId) {
        this.selectedVehicleId = vehicleId;
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        reloadData();
        TrackEvent("report_filter", getReportKey());
    }

    @Override
    public String getSummaryTitle() {
        return requireActivity().getString(R.string.geofence_trip_summery);
    }

    @Override
    public Void getEmptyState() {
        return null;
    }

    @Override
    public String getReportId() {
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
    public String getMasterObjectLabel() {
        return requireActivity().getString(R.string.master_object);
    }

    @Override
    public String getTitle() {
        return requireActivity().getString(R.string.geofence_trip_summery);
    }


    @Override
    public String getTabName() {
        return "Overview";
    }

    /**
     * This returns the same id as getReportId, 2749.
     */
    @Override
    public String getDetailReportId() {
        return "2749";
    }
}
