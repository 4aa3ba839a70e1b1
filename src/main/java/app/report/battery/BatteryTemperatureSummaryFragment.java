/*
 * Sets up a battery temperature summary report on top of BaseReportFragment. It supplies the
 * filter dialog, table, titles and identifiers the base class asks for, and turns filter results
 * and row actions into data loads or new screens. A filter choice is stored in selectedVehicleId,
 * and every loadData call sends it to the view model with the base class's from/to calendars and
 * the report code. Row taps open a detail screen and chart taps open a chart screen, and both
 * carry the current date range and date position.
 */
package app.report.battery;

import android.content.Intent;

import androidx.annotation.NonNull;

import app.report.base.BaseReportFragment;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import model.ReportItem;

import chart.BaseChartView;

import dialog.LoadingDialog;

import filter.FilterDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import table.ReportTable;

import tables.BatteryTemperatureTable;

import welratec.trakzee.models.BatteryTemperatureSummaryItem;
import welratec.trakzee.reports.batterytemperature.BatteryTemperatureChartActivity;
import welratec.trakzee.reports.batterytemperature.BatteryTemperatureDetailActivity;

public final class BatteryTemperatureSummaryFragment extends BaseReportFragment implements FilterDialog.FilterDialogListener, BatteryTemperatureTable.TableListener {

    /**
     * Vehicle chosen in the filter; it stays empty until applyFilter runs, so the first load sends
     * the empty value.
     */
    private String selectedVehicleId = "";
    @Override
    public LoadingDialog createFilterDialog() {
        // The fragment itself is passed as the listener, so the dialog's result comes back through
        // applyFilter.
        return new FilterDialog(requireActivity(), this);
    }

    @Override
    public void refresh() {
        // Reloads at once every time, using whatever vehicle filter is currently stored; there is
        // no direct-load check here.
        loadData();
    }

    @Override
    public void openDetail(ReportItem item) {
        // Narrows the base row type; a row that is not a BatteryTemperatureSummaryItem throws
        // ClassCastException here.
        openDetail((BatteryTemperatureSummaryItem) item);
    }

    public void openDetail(BatteryTemperatureSummaryItem item) {
        // The date range goes as epoch milliseconds, and the detail activity has to read the
        // extras under these same keys.
        startActivity(new Intent(requireContext(), BatteryTemperatureDetailActivity.class)
                .putExtra("BatterySummaryData", item)
                .putExtra("from", getFromCalendar().getTimeInMillis())
                .putExtra("to", getToCalendar().getTimeInMillis())
                .putExtra("datePosition", getDatePosition())
        );
    }

    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
        return new BatteryTemperatureTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Override
    public void loadData() {
        // Base work runs first, then the request; the literal code equals getMenuId, so change
        // both together.
        super.loadData();
        getViewModel().loadBatteryTemperatureSummary(getFromCalendar(), getToCalendar(), selectedVehicleId, "3508");
    }

    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleId) {
        // Stored before loadData so the new request uses it; the company and branch arguments are
        // not kept.
        this.selectedVehicleId = vehicleId;
        // Asks the activity to rebuild its options menu after the filter changes.
        requireActivity().invalidateOptionsMenu();
        loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public void openChart(BatteryTemperatureSummaryItem item) {
        // Passes the row's vehicle id and number, so the chart covers that one vehicle over the
        // current range.
        startActivity(new Intent(requireContext(), BatteryTemperatureChartActivity.class)
                .putExtra("from", getFromCalendar().getTimeInMillis())
                .putExtra("to", getToCalendar().getTimeInMillis())
                .putExtra("vehicleId", item.getVehicleId())
                .putExtra("vehicleNo", item.getVehicle())
                .putExtra("datePosition", getDatePosition())
        );
    }

    @Override
    public String getSubtitle() {
        return requireActivity().getString(R.string.battery_temperature_summary);
    }

    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        return new Pair<>(R.layout.lay_object_alert_summary_card_shimmer_item, 4);
    }

    @Override
    public BaseChartView<?> getFooter() {
        // Returning null means this report supplies no footer chart.
        return null;
    }

    @Override
    public String getMenuId() {
        // Report code that loadData also sends with each request.
        return "3508";
    }

    @Override
    public ArrayList buildTitleItems(@NonNull List headers) {
        return BatteryTemperatureSummaryItem.Companion.getTitleItems(requireActivity(),headers);
    }

    @Override
    public String getReportKey() {
        return "battery_temperature_summary";
    }

    @Override
    public String getFirstColumnTitle() {
        return requireActivity().getString(R.string.master_object);
    }


    @Override
    public String getReportTitle() {
        return requireActivity().getString(R.string.battery_temperature);
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getScreenId() {
        // Screen code, kept separate from the menu code used in loadData.
        return "3509";
    }
}
