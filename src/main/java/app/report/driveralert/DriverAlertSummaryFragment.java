/*
 * Driver alert summary screen built on the shared report fragment. Loading asks the view model for
 * driver alert data using the selected date range, the vehicle ids chosen in the filter dialog and
 * the base filter option. The filter dialog reports back through applyFilter, which stores the ids
 * and reloads. Column titles, the table and the adapter are built for DriverAlertSummaryModel
 * rows, and openDetail starts the detail activity with the tapped row and the current period.
 */
package app.report.driveralert;

import adapter.DriverAlertAdapter;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.report.base.BaseReportFragment;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import dialog.LoadingDialog;

import filter.FilterDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import table.ReportTable;

import title.TitleItem;

import welratec.trakzee.models.DriverAlertSummaryModel;
import welratec.trakzee.models.Header;
import welratec.trakzee.reports.driveralert.DriverAlertDetailActivity;

public final class DriverAlertSummaryFragment extends BaseReportFragment<DriverAlertSummaryModel> implements FilterDialog.FilterDialogListener {

    /**
     * Written only by applyFilter, so it stays null until a filter is applied and earlier loads
     * pass null.
     */
    private String vehicleIds;

    @Override
    public void loadData() {
        // The base class's loading runs first, then the driver alert request with the current
        // range and filter state.
        super.loadData();
        getViewModel().loadDriverAlertSummary(getFromCalendar(), getToCalendar(), vehicleIds, getFilterOption());
    }

    @Override
    public String getReportTitle() {
        String string = requireActivity().getString(R.string.DRIVER_ALERT);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getString(R.string.DRIVER_ALERT)");
        return string;
    }

    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        // While data loads, this card layout is used as the placeholder, paired with 4.
        return new Pair<>(R.layout.lay_object_alert_summary_card_shimmer_item, 4);
    }

    @Override
    public LoadingDialog createFilterDialog() {
        FragmentActivity fragmentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        // The fragment is passed as the listener, so the dialog's choice comes back through
        // applyFilter.
        return new FilterDialog(fragmentActivity, this);
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        DriverAlertSummaryModel.Companion companion = DriverAlertSummaryModel.Companion;
        FragmentActivity fragmentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        // Column titles come from the model's companion, built from the given headers with the
        // activity as context.
        return companion.getTitleItems(fragmentActivity, headers);
    }

    @Override
    public String getReportKey() {
        return "driver_alert_summary";
    }

    @Override
    public String getFirstColumnTitle() {
        String string = requireActivity().getString(R.string.driver);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getString(R.string.driver)");
        return string;
    }

    @Override
    public ReportTable<DriverAlertSummaryModel> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        Intrinsics.checkNotNullParameter(companyIds, "companyIds");
        Intrinsics.checkNotNullParameter(branchIds, "branchIds");
        Intrinsics.checkNotNullParameter(vehicleIds, "vehicleIds");
        this.vehicleIds = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public String getScreenId() {
        return "2333";
    }

    @Override
    public void refresh() {
        // Refresh always reloads directly and never opens the filter dialog.
        loadData();
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getMenuId() {
        return "2329";
    }

    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(R.string.driver_alert_summary);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr\u2026ing.driver_alert_summary)");
        return string;
    }

    @Override
    public DriverAlertAdapter createAdapter() {
        return new DriverAlertAdapter();
    }

    @Override
    public void openDetail(DriverAlertSummaryModel item) {
        Intent intent = new Intent(getActivity(), DriverAlertDetailActivity.class);
        intent.putExtra("DriverAlertSummaryData", item);
        // Both range bounds go as epoch milliseconds taken from the calendars, together with the
        // date position, so the detail screen receives the same period as this summary.
        intent.putExtra("from", getFromCalendar().getTime().getTime());
        intent.putExtra("to", getToCalendar().getTime().getTime());
        intent.putExtra("datePosition", getDatePosition());
        startActivity(intent);
        // After launching, the host activity's search query is reset to empty.
        getHostActivity().setSearchQuery("");
    }
}
