/*
 * Shows a table of battery temperature detail rows for one vehicle, by filling in the settings and
 * hooks that the base table activity calls. readIntentExtras copies the vehicle and date range
 * from the summary row passed in the intent, and loadData sends those values to the presenter. The
 * table is a DetailTable with this activity as its callback, so a row's map action comes back to
 * openMap. A plain row click does nothing.
 */
package welratec.trakzee.reports.batterytemperature;

import android.content.Intent;

import app.playback.ReportAdapter;
import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import detail.DetailTable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import table.ReportTable;

import title.TitleItem;

import welratec.trakzee.models.BatteryTemperatureDetailItem;
import welratec.trakzee.models.BatteryTemperatureSummaryItem;
import welratec.trakzee.models.Header;

public final class BatteryTemperatureDetailActivity extends BaseTableActivity<BatteryTemperatureDetailItem> implements DetailTable.Callback {

    @Override
    public String getReportId() { return "3509"; }

    @Override
    public String getReportType() { return "Detail"; }

    @Override
    public String getReportCode() { return "3508"; }

    @Override
    public String getReportKey() { return "battery_temperature_detail"; }

    @Override
    public String getCornerText() { return getString(R.string.master_date_time); }

    @Override
    public String getReportTitle() { return getString(R.string.battery_temperature_detail); }

    @Override
    public String getSubtitle() { return getVehicleNo(); }

    @Override
    public String getHeaderTitle() { return getVehicleNo(); }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        return BatteryTemperatureDetailItem.Companion.getTitleItems(this, headers);
    }

    @Override
    public ReportAdapter createAdapter() { return null; }

    @Override
    public void onItemClick(BatteryTemperatureDetailItem item) {}

    @Override
    public void openMap(BatteryTemperatureDetailItem item) {
        // The map screen receives the vehicle number and the whole selected row under these two
        // keys, so it must read the same keys back.
        startActivity(new Intent(this, BatteryTemperatureMapActivity.class)
            .putExtra("vehicleNo", getVehicleNo())
            .putExtra("BatteryDetailData", item));
    }

    @Override
    public ReportTable<BatteryTemperatureDetailItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerTitle) {
        // Passing this as the callback is what routes the table's map action to openMap.
        return new DetailTable(fixTableLayout, titleItems, bottomTextItems, cornerTitle, this);
    }

    @Override
    public void loadData() {
        getPresenter().loadBatteryTemperatureDetail(getVehicleId(), getFromCalendar(), getToCalendar(), getReportId());
    }

    @Override
    public void readIntentExtras() {
        // The extras are read only when a summary row is present; otherwise the vehicle and
        // calendars keep whatever the base class set. A missing "from" or "to" sets that calendar
        // to time 0, and a missing "datePosition" gives 1.
        if (getIntent().getSerializableExtra("BatterySummaryData") != null) {
            BatteryTemperatureSummaryItem item = (BatteryTemperatureSummaryItem) getIntent().getSerializableExtra("BatterySummaryData");
            setVehicleId(item.getVehicleId());
            setVehicleNo(item.getVehicle());
            getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
            getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
            setDatePosition(getIntent().getIntExtra("datePosition", 1));
        }
        // The colour provider is attached only if the table already exists when this runs; if it
        // does not, the step is skipped and cells keep their default colour.
        if (getReportTable() != null) {
            getReportTable().setTextColorProvider((index, textView, imageView, bottomLineView) -> {
                // The index is ignored, so every cell gets the same theme font colour.
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.colorThemeFont));
                // Unit.INSTANCE is returned because the provider is a Kotlin function type that
                // returns Unit.
                return Unit.INSTANCE;
            });
        }
    }
}
