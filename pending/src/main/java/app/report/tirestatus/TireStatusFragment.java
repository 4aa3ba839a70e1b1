package app.report.tirestatus;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.report.base.BaseReportFragment;

import com.welratec.report.overview.FixTableLayout;

import common.AppSession;

import data.Resource;

import databinding.ReportLayoutBinding;

import dialog.LoadingDialog;

import filter.TireStatusAdapter;

import item.ReportItem;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;

import welratec.trakzee.models.TireStatusItem;

import app.utils.AppUtils;

/**
 * Tire report loaded through the report view model. The request is scoped by company ids, branch
 * ids and a filter type taken from the filter dialog.
 */
public final class TireStatusFragment extends BaseReportFragment implements TireStatusAdapter.Listener {
    private int filterType;
    /**
     * Used as-is until applyTireFilter replaces them.
     */
    private String companyId = "0";
    private String branchId = "0";

    @Override
    public Void getReportExtras() {
        return null;
    }

    public void onTireStatusItemClicked(TireStatusItem tireStatusItem) {
    }

    // Row clicks from the table arrive as the generic item type
    @Override
    public void onRowClicked(ReportItem reportItem) {
        onTireStatusItemClicked((TireStatusItem) reportItem);
    }

    @Override
    public String getReportCategory() {
        return "Overview";
    }

    @Override
    public String getReportName() {
        String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.TIRE_STATUS);
        return string;
    }

    @Override
    public String getToolbarTitle() {
        String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.TIRE_STATUS);
        return string;
    }

    @Override
    public String getReportId() {
        return "1760";
    }

    @Override
    public String getReportKey() {
        return "tire_status";
    }

    @Override
    public String getSubReportId() {
        return "";
    }

    @Override
    public String getCornerTitle() {
        String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.tire_serial_no);
        return string;
    }

    @Override
    public ReportTable createTableAdapter(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void fetchReportData() {
        // Reads the current filter fields, so they must be set before this call. Results come back
        // through the observer in observeData.
        getReportViewModel().loadTireStatus(this.companyId, this.branchId, this.filterType, getFilterOption());
        ReportTable<TireStatusItem> tableAdapter = getTableAdapter();
        // Old rows are removed so earlier results are not shown while the new request runs.
        if (tableAdapter != null) {
            tableAdapter.clearItems();
        }
    }

    @Override
    public ArrayList getTableTitleItems(List headers) {
        TireStatusItem.Companion companion = TireStatusItem.Companion;
        FragmentActivity requireActivity = requireActivity();
        return companion.getTitleItems(requireActivity, headers);
    }

    @Override
    public void initReport() {
        // With a default filter the report loads at once. Otherwise the user picks a filter first,
        // and that dialog's callback triggers the fetch.
        if (AppSession.Companion.hasDefaultFilter()) {
            fetchReportData();
        } else {
            LoadingDialog filterDialog = getFilterDialog();
            if (filterDialog != null) {
                filterDialog.show();
            }
        }
        ((ReportLayoutBinding) getBinding()).table.view.setVerticalHeaderTextColor(ContextCompat.getColor(requireActivity(), com.trackingsrl.plutusfm.R.color.colorThemeFont));
        // Registered on every init. The observer is bound to the view lifecycle, so it is dropped
        // with the view.
        observeData();
    }

    @Override
    public void observeData() {
        getReportViewModel().getTireStatusData().observe(getViewLifecycleOwner(), resource -> onTireStatusLoaded(this, resource));
    }

    /**
     * Progress is hidden for every resource state, including errors. Any state other than success
     * or error changes nothing else.
     */
    private static final void onTireStatusLoaded(TireStatusFragment tireStatusFragment, Resource resource) {
        tireStatusFragment.hideProgress();
        if (resource instanceof Resource.DataResultSuccess) {
            ReportTable<TireStatusItem> tableAdapter = tireStatusFragment.getTableAdapter();
            if (tableAdapter != null) {
                // The success payload is treated as the row list for the table.
                tableAdapter.setItems((ArrayList) ((Resource.DataResultSuccess) resource).getData());
            }
            tireStatusFragment.getHostActivity().setSubtitle("");
        } else if (resource instanceof Resource.DataResultError) {
            Resource.DataResultError error = (Resource.DataResultError) resource;
            FragmentActivity requireActivity = tireStatusFragment.requireActivity();
            AppUtils.showDataError(error, requireActivity);
        }
    }

    @Override
    public void applyTireFilter(String companyIds, String branchIds, int filterType) {
        // Fields are stored first because fetchReportData reads them.
        this.companyId = companyIds;
        this.branchId = branchIds;
        this.filterType = filterType;
        // Rebuilds the options menu so it reflects the new filter.
        requireActivity().invalidateOptionsMenu();
        trackAction("Filter");
        fetchReportData();
        logReportEvent("report_filter", getReportKey());
    }

    @Override
    public LoadingDialog createFilterDialog() {
        FragmentActivity requireActivity = requireActivity();
        return new TireStatusAdapter(requireActivity, this);
    }
}
