/*
 * Shows the daily temperature detail report for one entity as a table and opens a map screen when
 * a row is chosen. readIntentExtras stores the entity id and vehicle number from the summary item
 * in the intent. loadData then sends the date range with that entity id, not a vehicle id, to the
 * presenter. Taps arrive either through the base class's onItemClick or through the table's detail
 * listener, and both start the same map screen.
 */
package welratec.trakzee.reports.temperaturedaily;

import android.content.Intent;

import app.playback.ReportAdapter;
import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import model.ReportItem;

import tables.TemperatureDailyDetailTable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import table.ReportTable;

import welratec.trakzee.models.TemperatureDailyDetailItem;
import welratec.trakzee.models.TemperatureDailySummaryItem;

public final class TemperatureDailyDetailActivity extends BaseTableActivity implements TemperatureDailyDetailTable.OnDetailClickListener {

    /**
     * Starts empty; if readIntentExtras finds no summary extra, loadData sends this empty id.
     */
    private String entityId="";

    @Override
    public String getReportTitle() {
        return getString(R.string.temperature_detail);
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
    public ArrayList buildTitleItems(List headers) {
        return TemperatureDailyDetailItem.Companion.getTitleItems(this, headers);
    }

    @Override
    public ReportAdapter createAdapter() {
        return null;
    }

    @Override
    public String getReportKey() {
        return "work_hour_detail";
    }

    public void onItemClick(TemperatureDailyDetailItem item) {
        // The extra key is spelled temperatureDailyDetialData as written, and the receiving screen
        // must read that exact spelling.
        startActivity(new Intent(this, TemperatureDetailMapActivity.class).putExtra("temperatureDailyDetialData", item).putExtra("vehicleNo", getVehicleNo()));
    }

    @Override
    public void onItemClick(ReportItem item) {
        // The cast throws ClassCastException for any item that is not a
        // TemperatureDailyDetailItem.
        onItemClick((TemperatureDailyDetailItem) item);
    }

    @Override
    public String getCornerText() {
        return getString(R.string.start_date_time);
    }

    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
        // Passes this activity as the table's detail click listener, which routes into
        // onDetailClick.
        return new TemperatureDailyDetailTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);

    }

    @Override
    public String getReportCode() {
        return "3290";
    }

    @Override
    public String getReportId() {
        return "3291";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public void loadData() {
        // Only the range and entity id are sent; the date position read from the intent is not
        // part of this request.
        getPresenter().loadTemperatureDetail(getFromCalendar(), getToCalendar(), entityId);
    }

    @Override
    public void readIntentExtras() {
        if (getIntent().getSerializableExtra("temperatureDailySummaryData") != null) {
            TemperatureDailySummaryItem item = (TemperatureDailySummaryItem) getIntent().getSerializableExtra("temperatureDailySummaryData");
            entityId = item.getEntityid();
            setVehicleNo(item.getVehicleNo());
            getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0L));
            getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0L));
            setDatePosition(getIntent().getIntExtra("datePosition", 1));
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public Pair<Integer, Integer> getShimmerConfig() {
        return new Pair<>(R.layout.lay_stoppage_detail_card_shimmer_item, 4);
    }

    @Override
    public void onDetailClick(TemperatureDailyDetailItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Unlike onItemClick this also sends vehicleId, which readIntentExtras here never sets, so
        // it carries whatever the base class holds.
        startActivity(new Intent(this, TemperatureDetailMapActivity.class).putExtra("temperatureDailyDetialData", item).putExtra("vehicleId", getVehicleId()).putExtra("vehicleNo", getVehicleNo()));
    }
}
