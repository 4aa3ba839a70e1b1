/*
 * Shows the battery charge and discharge summary as a report inside the shared report fragment
 * base. The base class drives the screen: it calls loadData, builds the table from createTable and
 * buildTitleItems, and shows the filter dialog from createFilterDialog. The one piece of local
 * state is vehicleIds. It is set by applyFilter, which then reloads, so every later summary
 * request uses the chosen vehicles. Row taps go to openDetail, which opens the detail activity
 * with the same date range.
 */
package ui.batterychargedischarge;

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

import welratec.trakzee.models.BatteryChargeDischargeSummaryItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.reports.batterychargedischarge.BatteryChargeDischargeDetailActivity;

public final class BatteryChargeDischargeFragment extends BaseReportFragment<BatteryChargeDischargeSummaryItem> implements FilterDialog.FilterDialogListener {
    /**
     * Starts empty rather than null, so loadData can send it before any filter has been applied.
     */
    private String vehicleIds = "";

    /**
     * Passes the tapped row together with the current from and to times in milliseconds and the
     * date position, so the detail screen opens on the same range.
     */
    @Override
    public void openDetail(BatteryChargeDischargeSummaryItem item) {
        startActivity(new Intent(getActivity(), BatteryChargeDischargeDetailActivity.class)
                .putExtra("batteryChargeDischargeData", item)
                .putExtra("from", getFromCalendar().getTimeInMillis())
                .putExtra("to", getToCalendar().getTimeInMillis())
                .putExtra("datePosition", getDatePosition()));
    }

    @Override
    public void loadData() {
        super.loadData();
        // The report id is the menu id; vehicleIds stays empty until a
        // filter is applied.
        getViewModel().getBatteryChargeDischargeSummary(getFromCalendar(), getToCalendar(), vehicleIds, getMenuId());
    }

    /**
     * Uses the same string resource as getSubtitle, so the title and subtitle read the same.
     */
    @Override
    public String getReportTitle() {
        return requireActivity().getString(R.string.battery_charge_discharge_history);
    }

    /**
     * The pair gives the placeholder card layout and how many copies to show while data loads.
     */
    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        return new Pair<>(R.layout.lay_trip_summary_card_shimmer_item, 6);
    }

    /**
     * Column titles come from the model's companion, built from the headers the server returned.
     */
    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        BatteryChargeDischargeSummaryItem.Companion companion = BatteryChargeDischargeSummaryItem.Companion;
        FragmentActivity activity = requireActivity();
        return companion.getTitleItems(activity, headers);
    }

    @Override
    public String getReportKey() {
        return "battery_charge_discharge_summary";
    }

    @Override
    public String getFirstColumnTitle() {
        return requireActivity().getString(R.string.master_object);
    }

    /**
     * Plain report table with no extra listener, unlike the fuel trip report.
     */
    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    /**
     * Only vehicleIds is kept; companyIds and branchIds are ignored. The options menu is
     * invalidated before the reload, and the filter is logged only after loadData has started.
     */
    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        this.vehicleIds = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        loadData();
        logEvent("report_filter", getReportKey());
    }

    /**
     * The screen id differs from the menu id returned below, and loadData sends the menu id as the
     * report id.
     */
    @Override
    public String getScreenId() {
        return "3515";
    }

    @Override
    public void refresh() {
        // Without direct load, no request is made. The filter dialog is shown only if the base class
        // returns one.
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
        return "3514";
    }

    @Override
    public String getSubtitle() {
        return requireActivity().getString(R.string.battery_charge_discharge_history);
    }

    /**
     * Null means this report has no chart footer.
     */
    @Override
    public BaseChartView<?> getFooter() {
        return null;
    }

    /**
     * This fragment is passed as the listener, so applying the dialog calls applyFilter here.
     */
    @Override
    public FilterDialog createFilterDialog() {
        return new FilterDialog(requireActivity(), this);
    }
}
