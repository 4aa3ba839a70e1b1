/*
 * Configures the shared report screen for a toll-distance summary. It supplies strings and
 * identifiers, the table and its column titles, and a detail screen for a tapped row. Each load
 * sends the presenter the company ids and vehicle ids from the last filter together with the base
 * date range. Refresh reloads directly when the session allows it; otherwise it reopens the filter
 * dialog, whose apply callback stores the ids and triggers the load.
 */
package app.reports.tolldistance;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import app.report.base.BaseReportFragment;

import table.ReportTable;

import dialog.LoadingDialog;

import title.TitleItem;

import session.AppSession;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.TollDistanceItem;
import welratec.trakzee.reports.tolldistance.TollDistanceDetailActivity;

import base.ReportPresenter;

import filter.FilterDialog;

public final class TollDistanceSummaryFragment extends BaseReportFragment<TollDistanceItem> implements FilterDialog.FilterDialogListener {
    /**
     * Both fields default to empty strings, so a load before any filter is applied sends empty
     * company and vehicle ids.
     */
    private String vehicleIds = "";
    private String companyIds = "";

    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(R.string.toll_distance_summary);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…ng.toll_distance_summary)");
        return string;
    }

    @Override
    public ReportPresenter createViewModel() {
        return new ReportPresenter();
    }

    @Override
    public FilterDialog createFilterDialog() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Uses the two-argument FilterDialog constructor, so no menu id is passed to the dialog.
        return new FilterDialog(requireActivity, this);
    }

    @Override
    public void loadData() {
        // super.loadData() is not called before this request. The arguments run company ids, then
        // vehicle ids, then the range.
        getViewModel().loadTollDistanceSummary(this.companyIds, this.vehicleIds, getFromCalendar(), getToCalendar());
    }

    @Override
    public ReportTable<TollDistanceItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        TollDistanceItem.Companion companion = TollDistanceItem.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        return companion.getTitleItems(requireActivity, headers);
    }

    @Override
    public void openDetail(TollDistanceItem tollDistanceItem) {
        // Sends the row, the range bounds as epoch milliseconds and the date position to the
        // detail screen.
        startActivity(new Intent(getActivity(), TollDistanceDetailActivity.class).putExtra("tollSummaryData", tollDistanceItem).putExtra("from", getFromCalendar().getTime().getTime()).putExtra("to", getToCalendar().getTime().getTime()).putExtra("datePosition", getDatePosition()));
    }

    @Override
    public String getFirstColumnTitle() {
        String string = requireActivity().getString(R.string.master_object);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…g(R.string.master_object)");
        return string;
    }

    @Override
    public String getScreenId() {
        return "3466";
    }

    @Override
    public String getMenuId() {
        return "3465";
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getReportKey() {
        return "toll_distance_summary";
    }

    @Override
    public String getReportTitle() {
        String string = requireActivity().getString(R.string.toll_distance);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…g(R.string.toll_distance)");
        return string;
    }

    @Override
    public void refresh() {
        // Direct load uses the stored filter fields. Otherwise the filter dialog is shown if one
        // has been created, and the load happens later through applyFilter.
        if (AppSession.isDirectLoadEnabled()) {
            loadData();
            return;
        }
        LoadingDialog filterDialog = getFilterDialog();
        if (filterDialog != null) {
            filterDialog.show();
        }
    }

    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        Intrinsics.checkNotNullParameter(companyIds, "companyIds");
        Intrinsics.checkNotNullParameter(branchIds, "branchIds");
        Intrinsics.checkNotNullParameter(vehicleIds, "vehicleIds");
        // Company and vehicle ids are both kept because loadData sends both; branch ids are
        // dropped.
        this.vehicleIds = vehicleIds;
        this.companyIds = companyIds;
        requireActivity().invalidateOptionsMenu();
        // Logs the action, loads, and then sends the filter event with the report key.
        logAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }
}
