/*
 * Configures the shared table screen for the battery fault detail report. The getters give its
 * ids, key, titles and corner text. readIntentExtras copies the vehicle and date range of the
 * summary row it was opened from, and loadData passes the shared filter parameters to the
 * presenter's battery fault call.
 */
package welratec.trakzee.reports.batteryfault;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.BatteryFaultDetailItem;
import welratec.trakzee.models.BatteryFaultSummaryItem;
import welratec.trakzee.models.Header;

/** The battery faults of the summary row's vehicle over the summary's range. */
public final class BatteryFaultDetailActivity extends BaseTableActivity<BatteryFaultDetailItem> {

    @Override
    public String getReportId() {
        return "3517";
    }

    @Override
    public String getReportCode() {
        return "3516";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public String getReportKey() {
        return "battery_fault_detail";
    }

    @Override
    public String getReportTitle() {
        return getString(R.string.battery_fault_detail);
    }

    @Override
    public String getSubtitle() {
        return getVehicleNo();
    }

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
        // Unlike the sibling detail screens, the columns come from the companion getTitleItems of
        // BatteryFaultDetailItem, which receives this activity as its context.
        return BatteryFaultDetailItem.Companion.getTitleItems(this, headers);
    }

    @Override
    public ReportTable<BatteryFaultDetailItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void readIntentExtras() {
        // A missing batteryFaultSummaryData extra leaves item null, so the getter call on the next
        // line throws a NullPointerException.
        BatteryFaultSummaryItem item = (BatteryFaultSummaryItem) getIntent().getSerializableExtra("batteryFaultSummaryData");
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
        getPresenter().loadBatteryFaultDetail(getFilterParams());
    }
}
