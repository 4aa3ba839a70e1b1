package ui.batterychargedischarge;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.report.base.BaseReportFragment;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import dialogs.LoadingDialog;

import filter.FilterDialog;

import java.util.ArrayList;
import java.util.List;

import reporttable.ReportTable;

import session.AppSession;

import tablemodel.TitleItem;

import welratec.trakzee.models.BatteryChargeDischargeSummaryItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.reports.batterychargedischarge.BatteryChargeDischargeDetailActivity;

/**
 * Summary report of battery charge and discharge. Rows open a detail screen, and the filter dialog
 * supplies the vehicle ids used in every load.
 */
public final class BatteryChargeDischargeFragment extends BaseReportFragment<BatteryChargeDischargeSummaryItem> implements FilterDialog.FilterDialogListener {
    private String vehicleIds = "";

    @Override
    public void openDetail(BatteryChargeDischargeSummaryItem item) {
        // The detail screen gets the row plus the current range as epoch milliseconds and the date
        // preset position, so it can show the same period.
        startActivity(new Intent(getActivity(), BatteryChargeDischargeDetailActivity.class)
                .putExtra("batteryChargeDischargeData", item)
                .putExtra("from", getFrom().getTimeInMillis())
                .putExtra("to", getTo().getTimeInMillis())
                .putExtra("datePosition", getDatePosition()));
    }

    @Override
    public void loadData() {
        super.loadData();
        // This literal equals getPageId(), so change both together. vehicleIds stays empty until a
        // filter is applied.
        getViewModel().getBatteryChargeDischargeSummary(getFrom(), getTo(), vehicleIds, "3514");
    }

    @Override
    public String getTitle() {
        String string = requireActivity().getString(R.string.battery_charge_discharge_history);
        return string;
    }

    @Override
    public tc.m_2<Integer, Integer> getShimmerConfig() {
        return new tc.m_2<>(R.layout.lay_trip_summary_card_shimmer_item, 6);
    }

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
    public String getMasterObjectLabel() {
        String string = requireActivity().getString(R.string.master_object);
        return string;
    }

    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void onFilterApplied(String companyIds, String branchIds, String vehicleIds) {
        // Store the ids before loadData(), which reads the field when it builds the request.
        this.vehicleIds = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public String getReportId() {
        return "3515";
    }

    @Override
    public void onRefreshClicked() {
        // When offline, no request is made. The loading dialog is shown only if the base class
        // returns one.
        if (AppSession.Companion.isInternetAvailable()) {
            loadData();
        } else {
            LoadingDialog dialog = getLoadingDialog();
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @Override
    public String getSectionName() {
        return "Overview";
    }

    @Override
    public String getPageId() {
        return "3514";
    }

    @Override
    public String getToolbarTitle() {
        String string = requireActivity().getString(R.string.battery_charge_discharge_history);
        return string;
    }

    /**
     * This report has no footer. A Void return type can only ever be null.
     */
    @Override
    public Void getSummaryFooter() {
        return null;
    }

    @Override
    public FilterDialog createAdapter() {
        FragmentActivity activity = requireActivity();
        // mask 28 leaves the last three constructor arguments at their defaults
        return new FilterDialog(activity, this, 0, false, 0, 28, null);
    }
}
