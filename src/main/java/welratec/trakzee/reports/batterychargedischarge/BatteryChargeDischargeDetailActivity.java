/*
 * Configures the shared table screen for the battery charge and discharge detail report. The
 * getters give its ids, key, titles and corner text. readIntentExtras copies the vehicle and date
 * range chosen on the summary screen, and loadData sends the shared filter parameters to the
 * presenter unchanged. Columns come straight from the server headers through
 * TitleItem.fromHeaders.
 */
package welratec.trakzee.reports.batterychargedischarge;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.BatteryChargeDischargeDetailItem;
import welratec.trakzee.models.BatteryChargeDischargeSummaryItem;
import welratec.trakzee.models.Header;

/** The charging and discharging of the summary row's vehicle over the summary's range. */
public final class BatteryChargeDischargeDetailActivity extends BaseTableActivity<BatteryChargeDischargeDetailItem> {

    @Override
    public String getReportId() {
        return "3515";
    }

    @Override
    public String getReportCode() {
        return "3514";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public String getReportKey() {
        return "battery_charge_discharge_detail";
    }

    @Override
    public String getReportTitle() {
        return getString(R.string.battery_charge_discharge_history);
    }

    @Override
    public String getSubtitle() {
        return getVehicleNo();
    }

    /**
     * Subtitle and header both show only the vehicle number, since this report has no per-port
     * split.
     */
    @Override
    public String getHeaderTitle() {
        return getVehicleNo();
    }

    @Override
    public String getCornerText() {
        return getString(R.string.master_date_time);
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        return TitleItem.fromHeaders(headers);
    }

    @Override
    public ReportTable<BatteryChargeDischargeDetailItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void readIntentExtras() {
        // A missing batteryChargeDischargeData extra leaves item null, so the getter call on the
        // next line throws a NullPointerException.
        BatteryChargeDischargeSummaryItem item = (BatteryChargeDischargeSummaryItem) getIntent().getSerializableExtra("batteryChargeDischargeData");
        setVehicleId(item.getVehicleId());
        setVehicleNo(item.getVehicleNo());
        // Missing from or to extras give 0 millis, the start of the epoch, and datePosition falls
        // back to 1.
        getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
        getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
        setDatePosition(getIntent().getIntExtra("datePosition", 1));
    }

    @Override
    public void loadData() {
        getPresenter().loadBatteryChargeDischargeDetail(getFilterParams());
    }
}
