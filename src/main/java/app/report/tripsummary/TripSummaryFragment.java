/*
 * Supplies the trip summary version of the shared report screen to BaseReportFragment. It provides
 * ids, titles, a placeholder layout pair, a TripAdapter and a table factory. The fragment listens
 * to the filter dialog: a result stores the vehicle ids, rebuilds the menu, logs, reloads and logs
 * an event. Unlike a plain reload, loadData also clears the current table rows and refreshes the
 * adapter right after sending the request. Opening a row starts the detail activity with the item
 * and range, then clears the host's search query.
 */
package app.report.tripsummary;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import session.AppSession;

import java.util.ArrayList;
import java.util.List;

import app.playback.ReportAdapter;

import app.report.base.BaseReportFragment;

import table.ReportTable;

import dialog.LoadingDialog;

import title.TitleItem;

import kotlin.Pair;


import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.TripSummaryItem;
import welratec.trakzee.reports.tripsummary.TripDetailActivity;

import adapter.TripAdapter;

import filter.FilterDialog;

public final class TripSummaryFragment extends BaseReportFragment<TripSummaryItem> implements FilterDialog.FilterDialogListener {
    /**
     * Vehicle ids from the latest filter result, passed unchanged to loadTripSummary.
     */
    private String selectedVehicleIds;

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getMenuId() {
        return "1374";
    }

    @Override
    public String getScreenId() {
        return "1362";
    }

    @Override
    public String getReportKey() {
        return "trip_summary";
    }

    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(R.string.trip_summary);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getString(R.string.trip_summary)");
        return string;
    }

    @Override
    public String getReportTitle() {
        // Uses the TRIP_SUMMARY resource, which is separate from the trip_summary string the
        // subtitle uses.
        String string = requireActivity().getString(R.string.TRIP_SUMMARY);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getString(R.string.TRIP_SUMMARY)");
        return string;
    }

    @Override
    public String getFirstColumnTitle() {
        String string = requireActivity().getString(R.string.master_object);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…g(R.string.master_object)");
        return string;
    }

    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        // Same placeholder pair as the battery-fault report: the trip card layout and the number
        // 6.
        return new Pair<>(R.layout.lay_trip_summary_card_shimmer_item, 6);
    }

    @Override
    public TripAdapter createAdapter() {
        // A new adapter is created on each call; this report shows rows in both the table and the
        // adapter.
        return new TripAdapter();
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        TripSummaryItem.Companion companion = TripSummaryItem.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The companion maps the headers to column title items, with the activity as context.
        return companion.getTitleItems(requireActivity, headers);
    }

    @Override
    public ReportTable<TripSummaryItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        // The table is typed to TripSummaryItem so its rows match openDetail's parameter.
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        Intrinsics.checkNotNullParameter(companyIds, "companyIds");
        Intrinsics.checkNotNullParameter(branchIds, "branchIds");
        Intrinsics.checkNotNullParameter(vehicleIds, "vehicleIds");
        // The ids are stored before loadData so the reload uses them. invalidateOptionsMenu makes
        // the activity rebuild its menu.
        selectedVehicleIds = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        this.loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public void openDetail(TripSummaryItem item) {
        // The range is sent as epoch milliseconds under "from" and "to", together with the item
        // and the selected date position.
        startActivity(new Intent(getActivity(), TripDetailActivity.class)
            .putExtra("tripSummaryData", item)
            .putExtra("from", getFromCalendar().getTime().getTime())
            .putExtra("to", getToCalendar().getTime().getTime())
            .putExtra("datePosition", getDatePosition()));
        // Clears the host's search query once the detail screen has been launched.
        getHostActivity().setSearchQuery("");
    }

    @Override
    public void loadData() {
        super.loadData();
        // The request carries the range, vehicle ids and the base class's filter option.
        getViewModel().loadTripSummary(getFromCalendar(), getToCalendar(), selectedVehicleIds, getFilterOption());
        // After the request is sent, the table's existing rows are cleared. Both the table and the
        // adapter are null-checked because the base getters may return null before they are built.
        ReportTable<TripSummaryItem> reportTable = getReportTable();
        if (reportTable != null) {
            reportTable.clearData();
        }
        ReportAdapter<TripSummaryItem, ?> reportAdapter = getReportAdapter();
        if (reportAdapter != null) {
            // The adapter is refreshed after the table is cleared, so both views restart together
            // for the new request.
            reportAdapter.refresh();
        }
    }

    @Override
    public void refresh() {
        // With direct load on, data reloads at once; otherwise the filter dialog opens and the
        // reload happens later in applyFilter.
        if (AppSession.isDirectLoadEnabled()) {
            this.loadData();
        } else {
            LoadingDialog loadingDialog = getFilterDialog();
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public FilterDialog createFilterDialog() {
        FragmentActivity requireActivity = requireActivity();
        // The fragment is passed as the listener, so the dialog result comes back through
        // applyFilter.
        return new FilterDialog(requireActivity, this);
    }
}
