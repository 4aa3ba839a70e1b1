/*
 * Shows the electric vehicle trip summary as a report inside the shared report fragment base. The
 * base class calls loadData and builds the table and filter dialog through the factory methods
 * here. applyFilter replaces the single piece of state, vehicleIds, and reloads. Because of that,
 * every summary request after a filter uses those vehicles along with the current date range.
 * Tapping a row opens the detail activity and empties the host's search query.
 */
package ui.tripev;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.report.base.BaseReportFragment;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import dialog.LoadingDialog;

import chart.BaseChartView;
import filter.FilterDialog;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;

import session.AppSession;

import kotlin.Pair;
import title.TitleItem;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.TripEVSummaryItem;
import welratec.trakzee.reports.tripev.TripEVDetailActivity;

public final class TripEVSummaryFragment extends BaseReportFragment<TripEVSummaryItem> implements FilterDialog.FilterDialogListener {
    /**
     * Empty rather than null so requests made before any filter still carry a value.
     */
    private String vehicleIds = "";

    /**
     * The detail activity gets the tapped row, the from and to times in milliseconds and the date
     * position, so it opens on the same range.
     */
    @Override
    public void openDetail(TripEVSummaryItem item) {
        startActivity(new Intent(getActivity(), TripEVDetailActivity.class)
                .putExtra("tripSummaryData", item)
                .putExtra("from", getFromCalendar().getTimeInMillis())
                .putExtra("to", getToCalendar().getTimeInMillis())
                .putExtra("datePosition", getDatePosition()));
        // Clears the search text after launching the detail screen.
        getHostActivity().setSearchQuery("");
    }

    @Override
    public void loadData() {
        super.loadData();
        // The report id is the menu id; vehicleIds is empty until a
        // filter is applied.
        getViewModel().getTripEVSummary(getFromCalendar(), getToCalendar(), vehicleIds, getMenuId());
    }

    @Override
    public String getReportTitle() {
        // The title resource differs from the one getSubtitle uses.
        return requireActivity().getString(R.string.TRIP_SUMMARY);
    }

    /**
     * Placeholder card layout and its count of six, shown while the summary loads.
     */
    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        return new Pair<>(R.layout.lay_trip_summary_card_shimmer_item, 6);
    }

    /**
     * Column titles are built by the model's companion from the returned headers.
     */
    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        TripEVSummaryItem.Companion companion = TripEVSummaryItem.Companion;
        FragmentActivity activity = requireActivity();
        return companion.getTitleItems(activity, headers);
    }

    @Override
    public String getReportKey() {
        return "trip_ev_summary";
    }

    @Override
    public String getFirstColumnTitle() {
        return requireActivity().getString(R.string.master_object);
    }

    /**
     * Plain generic table with no callback listener.
     */
    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    /**
     * Keeps only vehicleIds and ignores company and branch ids. The menu is invalidated and the
     * action logged before the reload; the filter event is logged after it.
     */
    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        this.vehicleIds = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }

    /**
     * The screen id is separate from the menu id below, and the menu id is what loadData sends as
     * the report id.
     */
    @Override
    public String getScreenId() {
        return "3507";
    }

    @Override
    public void refresh() {
        // Without direct load, nothing is requested. The filter dialog is shown only if the
        // base class returns one.
        if (AppSession.isDirectLoadEnabled()) {
            loadData();
        } else {
            LoadingDialog dialog = getFilterDialog();
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getMenuId() {
        return "3506";
    }

    @Override
    public String getSubtitle() {
        return requireActivity().getString(R.string.trip_summary);
    }

    /**
     * Null means no chart footer for this report.
     */
    @Override
    public BaseChartView<?> getFooter() {
        return null;
    }

    /**
     * Passes this fragment as listener so applying the dialog reaches applyFilter.
     */
    @Override
    public FilterDialog createFilterDialog() {
        return new FilterDialog(requireActivity(), this);
    }
}
