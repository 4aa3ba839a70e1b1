package app.reports.stoppage;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import app.helper.AppSession;

import java.util.ArrayList;
import java.util.List;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.StopSummaryItem;
import welratec.trakzee.reports.stoppage.StoppageDetailActivity;

import app.viewmodel.StoppageSummaryViewModel;

import app.filter.FilterDialog;

import app.table.ReportTable;
import app.dialog.LoadingDialog;
import app.tableitem.TitleItem;
import app.report.base.BaseReportFragment;

/**
 * Stoppage summary report. Vehicle filter results drive the fetch, and tapping a row opens the
 * stoppage detail screen.
 */
public final class StoppageSummaryFragment extends BaseReportFragment<StopSummaryItem> implements FilterDialog.FilterDialogListener {
    /**
     * Null until a filter is applied. loadData passes it to the fetch as it stands.
     */
    private String selectedVehicleIds;

    @Override
    public StoppageSummaryViewModel createViewModel() {
        return new StoppageSummaryViewModel();
    }

    @Override
    public tc.m_2<Integer, Integer> getShimmerConfig() {
        return new tc.m_2<>(R.layout.lay_stoppage_summary_card_shimmer_item, 5);
    }

    @Override
    public LoadingDialog createLoadingDialog() {
        FragmentActivity activity = requireActivity();
        // A new filter dialog is built on every call, and this fragment receives its filter
        // callback.
        return new FilterDialog(activity, this, 0, false, 0, 28, null);
    }

    @Override
    public ArrayList<TitleItem> getTitleItems(List<Header> headers) {
        StopSummaryItem.Companion companion = StopSummaryItem.Companion;
        FragmentActivity requireActivity = requireActivity();
        return companion.getTitleItems(requireActivity, headers);
    }

    @Override
    public String getReportKey() {
        return "stoppage_summary";
    }

    @Override
    public String getMasterLabel() {
        String string = requireActivity().getString(R.string.master_object);
        return string;
    }

    @Override
    public ReportTable<StopSummaryItem> createTableAdapter(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void onFilterApplied(String companyIds, String branchIds, String vehicleIds) {
        // Must be stored before loadData runs, because loadData reads this field for the fetch.
        this.selectedVehicleIds = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        setLoadTrigger("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public void loadInitialData() {
        // With auto-load off, nothing is fetched until the user applies a filter from the dialog.
        if (AppSession.Companion.isAutoLoadEnabled()) {
            loadData();
        } else {
            LoadingDialog loadingDialog = getLoadingDialog();
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
        ReportTable<StopSummaryItem> reportTable = getReportTable();
        if (reportTable != null) {
            // Fills the max speed column of each bound row
            reportTable.setRowBinder((position, textViews, imageViews) -> {
                ReportTable<StopSummaryItem> table = getReportTable();
                // Falls back to the first text view when no table is present.
                TextView textView = textViews.get(table != null ? table.getColumnIndex("max_speed") : 0);
                ReportTable<StopSummaryItem> currentTable = getReportTable();
                StopSummaryItem item;
                // A missing table or a null item clears the cell text instead of leaving stale
                // text.
                textView.setText((currentTable == null || (item = currentTable.getItem(position)) == null) ? null : item.getMaxspeed());
                return tc.v_2.a;
            });
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        getViewModel().fetchStoppageSummary(getFromCalendar(), getToCalendar(), this.selectedVehicleIds, getFilterOption());
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getReportId() {
        return "1218";
    }

    @Override
    public String getParentReportId() {
        return "1217";
    }

    @Override
    public String getTitle() {
        String string = requireActivity().getString(R.string.STOPPAGE_SUMMARY);
        return string;
    }

    @Override
    public String getSummaryTitle() {
        String string = requireActivity().getString(R.string.stoppage_summary);
        return string;
    }

    @Override
    public void onItemClick(StopSummaryItem item) {
        // The date range is passed as epoch milliseconds taken from the current from/to calendars.
        startActivity(new Intent(getActivity(), StoppageDetailActivity.class).putExtra("stoppageSummaryData", item).putExtra("from", getFromCalendar().getTime().getTime()).putExtra("to", getToCalendar().getTime().getTime()).putExtra("datePosition", getDatePosition()));
        // The selection is cleared only after the detail screen has been launched.
        getSessionHelper().setSelectedItem("");
    }
}
