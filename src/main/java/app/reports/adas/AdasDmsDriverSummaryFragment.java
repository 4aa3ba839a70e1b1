/*
 * Shows a per-driver summary report as a table and a card list, both filled from the same result
 * rows, with a driver filter dialog whose choice drives each fetch. refresh first starts a
 * background request for the user's driver list and hands it to the filter dialog. It then either
 * loads the report at once or opens the dialog, depending on the session's direct-load setting,
 * and starts observing the presenter's result. The chosen driver ids are kept in selectedDriverIds
 * and sent with every later loadData call. handleSummaryResult then fills the table and adapter or
 * shows an error.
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
import welratec.trakzee.models.DriverItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.reports.adas.AdasDmsDriverDetail;

import network.ApiCallback;
import app.network.Resource;

import api.ApiResponse;

import filter.DriverFilterDialog;

import table.ReportTable;
import dialog.LoadingDialog;
import title.TitleItem;
import app.report.base.BaseReportFragment;
import app.utils.AppUtils;
import base.ReportPresenter;

public final class AdasDmsDriverSummaryFragment extends BaseReportFragment<AdasDmsObjectSummaryItem> implements DriverFilterDialog.DriverFilterDialogListener {
    /**
     * Null until createFilterDialog first runs, then reused for every later call.
     */
    private DriverFilterDialog driverFilterDialog;
    /**
     * Driver ids sent with each fetch; empty until applyFilter stores the dialog's choice.
     */
    private String selectedDriverIds = "";

    /**
     * Runs only when the network check passes. The request runs on the io scheduler and its
     * callback on the Android main thread, so onSuccess may touch the dialog.
     */
    private final void loadDriverData() {
        if (isNetworkAvailable()) {
            showProgress();
            getApiService().getDriverList(getSessionHelper().getUserId(), null, null).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiCallback<ApiResponse<DriverItem>>(this) {
                @Override
                public void onSuccess(ApiResponse<DriverItem> response) {
                    DriverItem driverItem;
                    // A null response or null data leaves the dialog's list untouched. If the
                    // dialog does not exist yet, it is made for the list.
                    if (response != null && (driverItem = response.getData()) != null) {
                        // The cast holds for a dialog built by createFilterDialog, which in this
                        // class returns only DriverFilterDialog.
                        DriverFilterDialog driverFilterDialog = (DriverFilterDialog) getFilterDialog();
                        if (driverFilterDialog != null) {
                            driverFilterDialog.setDriverList(driverItem.getDriverData());
                        }
                    }
                }
            });
        }
    }

    /**
     * Progress is hidden for every result kind. A success pushes the same data list into both the
     * table and the adapter, skipping whichever is null; an error goes to AppUtils.showDataError;
     * any other kind only hides progress.
     */
    private static final void handleSummaryResult(AdasDmsDriverSummaryFragment fragment, Resource result) {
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
        // The request starts first, and then the table and adapter are emptied so rows from the
        // previous range or filter are not left on screen.
        getViewModel().fetchAdasDmsDriverSummary(getFromCalendar(), getToCalendar(), this.selectedDriverIds, getFilterOption());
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
        String string = getString(R.string.drivers_adas_dms_events);
        return string;
    }

    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(R.string.drivers_adas_dms_events);
        return string;
    }

    @Override
    public kotlin.Pair<Integer, Integer> getShimmerLayout() {
        return new kotlin.Pair<>(R.layout.lay_adas_object_summary_card_shimmer_item, 7);
    }

    @Override
    public void openDetail(AdasDmsObjectSummaryItem item) {
        // The row goes out under adas_dms_object_summary_data, and the range goes out as epoch
        // milliseconds under from and to; for example, a calendar at one second past the epoch
        // gives 1000. The search text is cleared after launch.
        startActivity(new Intent(getActivity(), AdasDmsDriverDetail.class).putExtra("adas_dms_object_summary_data", item).putExtra("from", getFromCalendar().getTime().getTime()).putExtra("to", getToCalendar().getTime().getTime()).putExtra("datePosition", getDatePosition()));
        getHostActivity().setSearchQuery("");
    }

    @Override
    public LoadingDialog createFilterDialog() {
        // Reusing the cached dialog keeps the driver list that loadDriverData set on it.
        if (this.driverFilterDialog != null) {
            return this.driverFilterDialog;
        }
        FragmentActivity requireActivity = requireActivity();
        DriverFilterDialog dialog = new DriverFilterDialog(requireActivity, this);
        this.driverFilterDialog = dialog;
        return dialog;
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        AdasDmsObjectSummaryItem.Companion companion = AdasDmsObjectSummaryItem.Companion;
        FragmentActivity requireActivity = requireActivity();
        return companion.getTitleItems(requireActivity, headers);
    }

    @Override
    public String getFirstColumnTitle() {
        String string = requireActivity().getString(R.string.master_driver);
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
    public void applyFilter(String companyIds, String branchIds, String driverIds) {
        // Only driverIds is kept; company and branch ids are dropped. The options menu is rebuilt
        // and the reload runs before the report_filter event is logged.
        this.selectedDriverIds = driverIds;
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public void refresh() {
        // The driver list request starts on every refresh, before either branch, so the dialog
        // gets its list even when direct load skips the dialog.
        loadDriverData();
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
        // Also sent as the report_filter event value in applyFilter.
        return "adas_dms_driver_summary";
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getMenuId() {
        return "3365";
    }

    @Override
    public String getScreenId() {
        return "3366";
    }
}
