/*
 * Configures the shared report screen for an analog-data summary. It supplies strings, identifiers
 * and a five-card loading placeholder, builds the table and its column titles from server headers,
 * and opens the detail screen for a tapped row. Each load sends the presenter the base date range,
 * the stored vehicle ids and the filter option. Applying a filter stores the vehicle ids and
 * reloads, so every later loadData or refresh call reuses those ids.
 */
package app.reports.analogdata;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import app.report.base.BaseReportFragment;

import table.ReportTable;

import dialog.LoadingDialog;

import title.TitleItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import welratec.trakzee.models.AnalogDataSummaryItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.reports.analogdata.AnalogDataDetailActivity;

import base.ReportPresenter;

import filter.FilterDialog;

public final class AnalogDataSummaryFragment extends BaseReportFragment<AnalogDataSummaryItem> implements FilterDialog.FilterDialogListener {
    /**
     * Vehicle ids from the last applied filter. The field is null until applyFilter runs, and each
     * load passes it to the presenter as it stands.
     */
    private String vehicleIds;

    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(R.string.analog_summary);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…(R.string.analog_summary)");
        return string;
    }

    @Override
    public ReportPresenter createViewModel() {
        return new ReportPresenter();
    }

    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        // The first value is the placeholder card layout and the second is how many copies of it
        // are shown while data loads.
        return new Pair<>(Integer.valueOf(R.layout.lay_analog_summary_card_shimmer_item), 5);
    }

    @Override
    public boolean isFilterEnabled() {
        return true;
    }

    @Override
    public LoadingDialog createFilterDialog() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The menu id string is parsed to an int here, so getMenuId must keep returning digits or
        // this throws NumberFormatException.
        return new FilterDialog(requireActivity, this, Integer.parseInt(getMenuId()));
    }

    @Override
    public void loadData() {
        // The base class's load work runs first, then the presenter request is made with the
        // current range and filter.
        super.loadData();
        getViewModel().loadAnalogSummary(getFromCalendar(), getToCalendar(), this.vehicleIds, getFilterOption());
    }

    @Override
    public ReportTable<AnalogDataSummaryItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        AnalogDataSummaryItem.Companion companion = AnalogDataSummaryItem.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        return companion.getTitleItems(requireActivity, headers);
    }

    @Override
    public void openDetail(AnalogDataSummaryItem analogDataSummaryItem) {
        // The row travels with the range bounds as epoch milliseconds and the selected date
        // position, so the detail screen can work over the same period.
        startActivity(new Intent(getActivity(), AnalogDataDetailActivity.class).putExtra("AnalogDataSummaryData", analogDataSummaryItem).putExtra("from", getFromCalendar().getTime().getTime()).putExtra("to", getToCalendar().getTime().getTime()).putExtra("datePosition", getDatePosition()));
        // The host's search text is cleared after the detail screen is started.
        getHostActivity().setSearchQuery("");
    }

    @Override
    public String getFirstColumnTitle() {
        String string = requireActivity().getString(R.string.object);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getString(R.string.`object`)");
        return string;
    }

    @Override
    public String getScreenId() {
        return "1398";
    }

    @Override
    public String getMenuId() {
        return "1397";
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getReportKey() {
        return "analog_summary";
    }

    @Override
    public String getReportTitle() {
        String string = requireActivity().getString(R.string.ANALOG_SUMMARY);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…(R.string.ANALOG_SUMMARY)");
        return string;
    }

    @Override
    public void refresh() {
        // Refresh always reloads directly; this report does not check the session flag or reopen
        // the filter dialog.
        loadData();
    }

    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        Intrinsics.checkNotNullParameter(companyIds, "companyIds");
        Intrinsics.checkNotNullParameter(branchIds, "branchIds");
        Intrinsics.checkNotNullParameter(vehicleIds, "vehicleIds");
        // Only the vehicle ids are kept. The company and branch ids are checked for null and then
        // dropped.
        this.vehicleIds = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        // The menu is invalidated and the action logged before loading. The analytics event with
        // the report key is sent once loadData returns, not when the data arrives.
        logAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }
}
