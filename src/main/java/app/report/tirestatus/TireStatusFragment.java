/*
 * Shows tire status rows fetched through the view model for a chosen company, branch and filter
 * type. refresh either requests data straight away, when the session allows direct loading, or
 * opens the filter dialog first. It then colours the vertical header and starts observing the view
 * model's result. Each result passes through onTireStatusLoaded, which fills the table on success
 * or shows an error. applyTireFilter stores the dialog's choices in the fields that loadData
 * reads, then reloads.
 */
package app.report.tirestatus;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.playback.ReportAdapter;
import app.report.base.BaseReportFragment;

import com.welratec.report.overview.FixTableLayout;

import session.AppSession;

import app.network.Resource;

import databinding.ReportBinding;

import dialog.LoadingDialog;

import filter.TireStatusAdapter;

import model.ReportItem;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;

import welratec.trakzee.models.TireStatusItem;

import app.utils.AppUtils;

public final class TireStatusFragment extends BaseReportFragment implements TireStatusAdapter.Listener {
    /**
     * Filter selection passed to loadTireStatus; filterType starts at 0, and company and branch
     * start at "0" until the dialog applies a choice.
     */
    private int filterType;
    private String companyId = "0";
    private String branchId = "0";

    @Override
    public ReportAdapter createAdapter() {
        return null;
    }

    public void onTireStatusItemClicked(TireStatusItem tireStatusItem) {
    }

    // Row clicks from the table arrive as the generic item type
    @Override
    public void openDetail(ReportItem reportItem) {
        onTireStatusItemClicked((TireStatusItem) reportItem);
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getReportTitle() {
        String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.TIRE_STATUS);
        return string;
    }

    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.TIRE_STATUS);
        return string;
    }

    @Override
    public String getMenuId() {
        return "1760";
    }

    @Override
    public String getReportKey() {
        return "tire_status";
    }

    @Override
    public String getScreenId() {
        return "";
    }

    @Override
    public String getFirstColumnTitle() {
        String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.tire_serial_no);
        return string;
    }

    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void loadData() {
        // Requests the data, then clears the table at once, so old rows disappear while the
        // request runs; the new rows arrive later through the result observer, not as a return
        // value.
        getViewModel().loadTireStatus(this.companyId, this.branchId, this.filterType, getFilterOption());
        ReportTable<TireStatusItem> table = getReportTable();
        if (table != null) {
            table.clearData();
        }
    }

    @Override
    public ArrayList buildTitleItems(List headers) {
        TireStatusItem.Companion companion = TireStatusItem.Companion;
        FragmentActivity requireActivity = requireActivity();
        // The headers are passed on with the activity so the companion can build the column titles
        // from them.
        return companion.getTitleItems(requireActivity, headers);
    }

    @Override
    public void refresh() {
        // With direct loading on, the report loads using the current fields, which start as "0"
        // and 0; otherwise nothing loads until the user applies the filter dialog.
        if (AppSession.isDirectLoadEnabled()) {
            loadData();
        } else {
            LoadingDialog filterDialog = getFilterDialog();
            if (filterDialog != null) {
                filterDialog.show();
            }
        }
        ((ReportBinding) getBinding()).reportContent.table.setVerticalHeaderTextColor(ContextCompat.getColor(requireActivity(), com.trackingsrl.plutusfm.R.color.colorThemeFont));
        observeResult();
    }

    @Override
    public void observeResult() {
        // Results are observed with the view lifecycle owner, so delivery stops when the view is
        // destroyed.
        getViewModel().getResult().observe(getViewLifecycleOwner(), resource -> onTireStatusLoaded(this, resource));
    }

    private static final void onTireStatusLoaded(TireStatusFragment tireStatusFragment, Resource resource) {
        // Progress is hidden first for every resource state, including states that are neither
        // success nor error and are otherwise ignored.
        tireStatusFragment.hideProgress();
        if (resource instanceof Resource.DataResultSuccess) {
            ReportTable<TireStatusItem> table = tireStatusFragment.getReportTable();
            if (table != null) {
                // Success data is cast to ArrayList before being handed to the table, and the host
                // then shows an empty subtitle.
                table.setItems((ArrayList) ((Resource.DataResultSuccess) resource).getData());
            }
            tireStatusFragment.getHostActivity().setSubtitle("");
        } else if (resource instanceof Resource.DataResultError) {
            Resource.DataResultError error = (Resource.DataResultError) resource;
            FragmentActivity requireActivity = tireStatusFragment.requireActivity();
            // Errors are shown through AppUtils with the activity as context, and the table is
            // left as it is.
            AppUtils.showDataError(error, requireActivity);
        }
    }

    @Override
    public void applyTireFilter(String companyIds, String branchIds, int filterType) {
        // Fields are set before loadData because it reads them; invalidating the options menu lets
        // the toolbar menu be rebuilt for the new filter.
        this.companyId = companyIds;
        this.branchId = branchIds;
        this.filterType = filterType;
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public LoadingDialog createFilterDialog() {
        FragmentActivity requireActivity = requireActivity();
        return new TireStatusAdapter(requireActivity, this);
    }
}
