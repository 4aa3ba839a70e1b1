/*
 * Supplies the POI visit version of the shared report screen to BaseReportFragment. It provides
 * ids, titles, a placeholder layout pair, a PoiAdapter and a table factory. A filter result stores
 * the vehicle ids, rebuilds the menu, logs a "Filter" action, reloads and logs an event. loadData
 * passes the range, vehicle ids, the date filter index and the base class's filter option to the
 * view model. Opening a row starts the detail activity and then clears the host's search query.
 */
package app.report.poisummary;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import session.AppSession;

import java.util.ArrayList;
import java.util.List;

import app.report.base.BaseReportFragment;

import table.ReportTable;

import dialog.LoadingDialog;

import title.TitleItem;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.POISummaryItem;
import welratec.trakzee.reports.poisummary.PoiDetailActivity;

import adapter.PoiAdapter;

import filter.FilterDialog;

public final class PoiSummaryFragment extends BaseReportFragment<POISummaryItem>
    implements FilterDialog.FilterDialogListener {
    /**
     * Vehicle ids from the latest filter result, passed unchanged to loadPoiSummary.
     */
    private String selectedVehicleIds;
    private int dateFilterIndex;

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getMenuId() {
        return "2316";
    }

    @Override
    public String getScreenId() {
        return "0";
    }

    @Override
    public String getReportKey() {
        return "address_visit_summary";
    }

    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(R.string.poi_visits);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getString(R.string.poi_visits)");
        return string;
    }

    @Override
    public PoiAdapter createAdapter() {
        // A new adapter is built on each call; the base class decides when to call it.
        return new PoiAdapter();
    }

    @Override
    public String getReportTitle() {
        // Reads the string through getResources instead of requireActivity; in androidx both throw
        // IllegalStateException if the fragment is detached.
        String string = getResources().getString(R.string.poi_summary);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.poi_summary)");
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
        return new Pair<>(R.layout.lay_address_summary_card_shimmer_item, 6);
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        POISummaryItem.Companion companion = POISummaryItem.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The companion turns the server headers into column title items, using the activity as
        // context.
        return companion.getTitleItems(requireActivity, headers);
    }

    @Override
    public ReportTable<POISummaryItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        // The table is typed to POISummaryItem so its rows match the adapter and openDetail.
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        Intrinsics.checkNotNullParameter(companyIds, "companyIds");
        Intrinsics.checkNotNullParameter(branchIds, "branchIds");
        Intrinsics.checkNotNullParameter(vehicleIds, "vehicleIds");
        // The ids are stored before loadData reads them. The "Filter" action is logged before the
        // reload, and the report_filter event after it.
        selectedVehicleIds = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        this.loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public void openDetail(POISummaryItem item) {
        // getTimeInMillis yields the same epoch milliseconds as getTime().getTime() in the other
        // reports.
        startActivity(new Intent(getActivity(), PoiDetailActivity.class)
            .putExtra("poiSummaryData", item)
            .putExtra("to", getToCalendar().getTimeInMillis())
            .putExtra("from", getFromCalendar().getTimeInMillis())
            .putExtra("datePosition", getDatePosition()));
        // Clears the host's search query once the detail screen has been launched.
        getHostActivity().setSearchQuery("");
    }

    @Override
    public void loadData() {
        super.loadData();
        // Besides the range and ids, the request carries this fragment's date filter index and the
        // filter option held by the base class.
        getViewModel().loadPoiSummary(getFromCalendar(), getToCalendar(), selectedVehicleIds, dateFilterIndex, getFilterOption());
    }

    @Override
    public void refresh() {
        // With direct load on, data reloads at once; otherwise the filter dialog opens and loading
        // waits for applyFilter.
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
    public LoadingDialog createFilterDialog() {
        FragmentActivity requireActivity = requireActivity();
        return new FilterDialog(requireActivity, this);
    }
}
