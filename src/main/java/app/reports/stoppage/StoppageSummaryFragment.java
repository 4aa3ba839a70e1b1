/*
 * Shows a stoppage summary report per object in a table, with a filter dialog for picking
 * vehicles. refresh either loads at once or opens the dialog, depending on the session's
 * direct-load setting, and then installs a row binder that writes each row's max speed into its
 * column. applyFilter keeps the chosen vehicle ids and reloads. loadData sends the date range,
 * those ids and the filter option to the presenter.
 */
package app.reports.stoppage;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import session.AppSession;

import java.util.ArrayList;
import java.util.List;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.StopSummaryItem;
import welratec.trakzee.reports.stoppage.StoppageDetailActivity;

import base.ReportPresenter;

import filter.FilterDialog;

import table.ReportTable;
import dialog.LoadingDialog;
import title.TitleItem;
import app.report.base.BaseReportFragment;

public final class StoppageSummaryFragment extends BaseReportFragment<StopSummaryItem> implements FilterDialog.FilterDialogListener {
    /**
     * Starts as null rather than empty, so fetches before the first applyFilter pass null ids.
     */
    private String selectedVehicleIds;

    @Override
    public ReportPresenter createViewModel() {
        return new ReportPresenter();
    }

    @Override
    public kotlin.Pair<Integer, Integer> getShimmerLayout() {
        return new kotlin.Pair<>(R.layout.lay_stoppage_summary_card_shimmer_item, 5);
    }

    @Override
    public LoadingDialog createFilterDialog() {
        FragmentActivity activity = requireActivity();
        return new FilterDialog(activity, this);
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        StopSummaryItem.Companion companion = StopSummaryItem.Companion;
        FragmentActivity requireActivity = requireActivity();
        return companion.getTitleItems(requireActivity, headers);
    }

    @Override
    public String getReportKey() {
        return "stoppage_summary";
    }

    @Override
    public String getFirstColumnTitle() {
        String string = requireActivity().getString(R.string.master_object);
        return string;
    }

    @Override
    public ReportTable<StopSummaryItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        // Company and branch ids are not kept; only vehicleIds feeds the next fetch, and the event
        // is logged after the reload starts.
        this.selectedVehicleIds = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public void refresh() {
        if (AppSession.isDirectLoadEnabled()) {
            loadData();
        } else {
            LoadingDialog loadingDialog = getFilterDialog();
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
        // The binder is installed only if the table already exists when refresh runs.
        ReportTable<StopSummaryItem> reportTable = getReportTable();
        if (reportTable != null) {
            // Fills the max speed column of each bound row
            reportTable.setRowBinder((position, textViews, imageViews) -> {
                // The table is looked up again at bind time rather than captured. For example,
                // with the max_speed column at index 4, binding row 3 sets textViews.get(4) to
                // item 3's max speed. With no table the index falls back to 0 and the text is set
                // to null.
                ReportTable<StopSummaryItem> table = getReportTable();
                TextView textView = textViews.get(table != null ? table.getColumnIndex("max_speed") : 0);
                ReportTable<StopSummaryItem> currentTable = getReportTable();
                StopSummaryItem item;
                textView.setText((currentTable == null || (item = currentTable.getItem(position)) == null) ? null : item.getMaxspeed());
                // The binder is a Kotlin function type returning Unit, so Unit.INSTANCE is
                // returned.
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Only starts the fetch; the table's existing rows are not cleared here.
        getViewModel().fetchStoppageSummary(getFromCalendar(), getToCalendar(), this.selectedVehicleIds, getFilterOption());
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getMenuId() {
        return "1218";
    }

    @Override
    public String getScreenId() {
        return "1217";
    }

    @Override
    public String getReportTitle() {
        // Title and subtitle read two different string resources, STOPPAGE_SUMMARY and
        // stoppage_summary.
        String string = requireActivity().getString(R.string.STOPPAGE_SUMMARY);
        return string;
    }

    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(R.string.stoppage_summary);
        return string;
    }

    @Override
    public void openDetail(StopSummaryItem item) {
        // The row goes out under stoppageSummaryData, with the range as epoch milliseconds under
        // from and to.
        startActivity(new Intent(getActivity(), StoppageDetailActivity.class).putExtra("stoppageSummaryData", item).putExtra("from", getFromCalendar().getTime().getTime()).putExtra("to", getToCalendar().getTime().getTime()).putExtra("datePosition", getDatePosition()));
        // The search query is cleared only after the detail screen has been launched.
        getHostActivity().setSearchQuery("");
    }
}
