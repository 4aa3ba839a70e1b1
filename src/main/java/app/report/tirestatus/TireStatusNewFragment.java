/*
 * Shows the newer tire status report, requested through the view model's loadTireStatusNew with
 * company, branch, filter type and sub type. refresh loads at once when the session allows direct
 * loading, or else opens the filter dialog. It also hides the date filter, updates the toolbar and
 * colours the table's vertical header. applyTireStatusFilter stores the dialog's four choices and
 * requests a fresh load.
 */
package app.report.tirestatus;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.playback.ReportAdapter;
import app.report.base.BaseReportFragment;

import com.welratec.report.overview.FixTableLayout;

import session.AppSession;

import databinding.ReportBinding;

import dialog.LoadingDialog;

import filter.TireStatusNewAdapter;

import model.ReportItem;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;

import welratec.trakzee.models.TireStatusNewItem;

public final class TireStatusNewFragment extends BaseReportFragment implements TireStatusNewAdapter.Listener {
    /**
     * Selections from the filter dialog; both types start at 0, and company and branch start at
     * "0" until applyTireStatusFilter sets them.
     */
    private int filterType;
    private int filterSubType;
    private String companyId = "0";
    private String branchId = "0";

    @Override
    public ReportAdapter createAdapter() {
        return null;
    }

    public void onTireStatusNewItemClicked(TireStatusNewItem tireStatusNewItem) {
    }

    // Row clicks from the table arrive as the generic item type
    @Override
    public void openDetail(ReportItem reportItem) {
        onTireStatusNewItemClicked((TireStatusNewItem) reportItem);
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
        return "3096";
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
        String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.object_no);
        return string;
    }

    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void loadData() {
        // Unlike TireStatusFragment's loadData, this passes the sub type instead of the base
        // filter option and does not clear the table.
        getViewModel().loadTireStatusNew(this.companyId, this.branchId, this.filterType, this.filterSubType);
    }

    @Override
    public ArrayList buildTitleItems(List headers) {
        TireStatusNewItem.Companion companion = TireStatusNewItem.Companion;
        FragmentActivity requireActivity = requireActivity();
        // The headers are passed with the activity so the companion can build the column titles.
        return companion.getTitleItems(requireActivity, headers);
    }

    @Override
    public void refresh() {
        // Direct loading uses whatever the fields hold, which are the defaults on first open;
        // otherwise the filter dialog is shown and loading waits for its choices.
        if (AppSession.isDirectLoadEnabled()) {
            loadData();
        } else {
            LoadingDialog filterDialog = getFilterDialog();
            if (filterDialog != null) {
                filterDialog.show();
            }
        }
        // The date filter is hidden because this report's load takes no date range.
        setDateFilterVisible(false);
        updateToolbar();
        ((ReportBinding) getBinding()).reportContent.table.setVerticalHeaderTextColor(ContextCompat.getColor(requireActivity(), com.trackingsrl.plutusfm.R.color.colorThemeFont));
    }

    @Override
    public void applyTireStatusFilter(String companyIds, String branchIds, int filterType, int filterSubType) {
        // All four fields are written before loadData reads them; the options menu is invalidated
        // so it is rebuilt for the new filter, and the event is logged under tire_status, the same
        // key the older report uses.
        this.companyId = companyIds;
        this.branchId = branchIds;
        this.filterType = filterType;
        this.filterSubType = filterSubType;
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public LoadingDialog createFilterDialog() {
        FragmentActivity requireActivity = requireActivity();
        // The dialog receives this fragment as its listener, the route by which its choices come
        // back here.
        return new TireStatusNewAdapter(requireActivity, this);
    }
}
