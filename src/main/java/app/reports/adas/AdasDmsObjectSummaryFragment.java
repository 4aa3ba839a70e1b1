/*
 * Shows a per-object summary report in a table and card list, both filled from the same result
 * rows. refresh loads immediately when the session's direct-load setting is on and otherwise opens
 * the filter dialog, then starts observing the presenter's result. Vehicle ids picked in the
 * dialog are kept in selectedVehicleIds and sent with every later loadData call.
 * handleSummaryResult puts each success into the table and adapter or reports the error.
 */
package app.reports.adas;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import session.AppSession;

import java.util.ArrayList;
import java.util.List;

import app.playback.ReportAdapter;

import welratec.trakzee.models.AdasDmsObjectSummaryItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.reports.adas.AdasDmsObjectDetail;

import app.network.Resource;

import filter.FilterDialog;

import table.ReportTable;
import dialog.LoadingDialog;
import title.TitleItem;
import app.report.base.BaseReportFragment;
import app.utils.AppUtils;
import base.ReportPresenter;

public final class AdasDmsObjectSummaryFragment extends BaseReportFragment<AdasDmsObjectSummaryItem> implements FilterDialog.FilterDialogListener {
    /**
     * Empty until the first applyFilter, so earlier fetches send an empty id string.
     */
    private String selectedVehicleIds = "";

    /**
     * Called for each result the observer sees, and progress is hidden first whatever the outcome.
     * Only success and error results go further: on success the table and adapter get the same
     * list, each skipped if null.
     */
    private static final void handleSummaryResult(AdasDmsObjectSummaryFragment fragment, Resource result) {
        fragment.hideProgress();
        if (result instanceof Resource.DataResultSuccess) {
            fragment.getHostActivity().setSearchQuery("");
            ReportTable reportTable = fragment.getReportTable();
            if (reportTable != null) {
                reportTable.setItems((ArrayList) ((Resource.DataResultSuccess) result).getData());
            }
            ReportAdapter reportAdapter = fragment.getReportAdapter();
            if (reportAdapter != null) {
                reportAdapter.setItems((ArrayList) ((Resource.DataResultSuccess) result).getData());
            }
        } else if (result instanceof Resource.DataResultError) {
            Resource.DataResultError error = (Resource.DataResultError) result;
            FragmentActivity requireActivity = fragment.requireActivity();
            AppUtils.showDataError(error, requireActivity);
        }
    }

    @Override
    public ReportPresenter createViewModel() {
        return new ReportPresenter();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The fetch is started before the table and adapter are emptied, and the old rows are
        // cleared whatever the request later returns.
        getViewModel().fetchAdasDmsObjectSummary(getFromCalendar(), getToCalendar(), this.selectedVehicleIds, getFilterOption());
        ReportTable reportTable = getReportTable();
        if (reportTable != null) {
            reportTable.clearData();
        }
        ReportAdapter reportAdapter = getReportAdapter();
        if (reportAdapter != null) {
            reportAdapter.clear();
        }
    }

    @Override
    public String getReportTitle() {
        String string = getString(R.string.adas_dms_events);
        return string;
    }

    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(R.string.adas_dms_events);
        return string;
    }

    @Override
    public kotlin.Pair<Integer, Integer> getShimmerLayout() {
        return new kotlin.Pair<>(R.layout.lay_adas_object_summary_card_shimmer_item, 7);
    }

    @Override
    public LoadingDialog createFilterDialog() {
        // Each call builds a new FilterDialog; no instance is kept in this class.
        FragmentActivity requireActivity = requireActivity();
        return new FilterDialog(requireActivity, this);
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        AdasDmsObjectSummaryItem.Companion companion = AdasDmsObjectSummaryItem.Companion;
        FragmentActivity requireActivity = requireActivity();
        return companion.getTitleItems(requireActivity, headers);
    }

    @Override
    public String getFirstColumnTitle() {
        String string = requireActivity().getString(R.string.master_object);
        return string;
    }

    @Override
    public ReportTable<AdasDmsObjectSummaryItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void observeResult() {
        getViewModel().getResult().observe(getViewLifecycleOwner(), result -> handleSummaryResult(this, result));
    }

    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        // Only vehicleIds is kept; company and branch ids are dropped. The reload runs before the
        // report_filter event is logged.
        this.selectedVehicleIds = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public void refresh() {
        // With direct load on, data loads at once; otherwise the filter dialog is shown, if
        // getFilterDialog returns one, instead of loading.
        if (AppSession.isDirectLoadEnabled()) {
            loadData();
        } else {
            LoadingDialog loadingDialog = getFilterDialog();
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
        observeResult();
    }

    @Override
    public String getReportKey() {
        return "adas_dms_object_summary";
    }

    @Override
    public void openDetail(AdasDmsObjectSummaryItem item) {
        // The row goes out under adas_dms_object_summary_data and the range goes out as epoch
        // milliseconds under from and to; the search text is cleared once the detail screen is
        // started.
        startActivity(new Intent(getActivity(), AdasDmsObjectDetail.class).putExtra("adas_dms_object_summary_data", item).putExtra("from", getFromCalendar().getTime().getTime()).putExtra("to", getToCalendar().getTime().getTime()).putExtra("datePosition", getDatePosition()));
        getHostActivity().setSearchQuery("");
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getMenuId() {
        return "3364";
    }

    @Override
    public String getScreenId() {
        return "3363";
    }
}
