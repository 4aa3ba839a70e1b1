/*
 * Sets up the generic table report screen for the ignition detail of one vehicle. The vehicle and
 * time range come from the summary row in the launching intent. Loading first runs the base load
 * step and then asks the presenter for ignition rows using those values and the sort order. The
 * table is a custom ignition table that reports row clicks back to this activity. Both the click
 * callback and openMap launch the same map screen with the row, the vehicle id and number, and the
 * row's start and reach times as the from and to extras.
 */
package welratec.trakzee.reports.ignition;

import android.content.Intent;

import app.report.base.BaseTableActivity;

import table.ReportTable;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import title.TitleItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.IgnitionDetailItem;
import welratec.trakzee.models.IgnitionSummaryItem;

import adapter.IgnitionAdapter;

import customtable.IgnitionTable;

public final class IgnitionDetailActivity extends BaseTableActivity<IgnitionDetailItem> implements IgnitionTable.OnItemClickListener {

    @Override
    public String getReportId() {
        return "1428";
    }

    @Override
    public String getReportCode() {
        return "1427";
    }

    @Override
    public String getReportKey() {
        return "ignition_detail";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public String getReportTitle() {
        return getString(R.string.ignition_detail);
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
    public void readIntentExtras() {
        // Without this extra, the vehicle id, number, range and date position stay as they were.
        // The from and to extras default to 0 (the epoch), and the date position defaults to 1.
        Serializable data = getIntent().getSerializableExtra("ignitionSummaryData");
        if (data != null) {
            IgnitionSummaryItem summaryItem = (IgnitionSummaryItem) data;
            setVehicleId(summaryItem.getVehicleId());
            setVehicleNo(summaryItem.getVehicleNo());
            getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
            getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
            setDatePosition(getIntent().getIntExtra("datePosition", 1));
        }
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        return IgnitionDetailItem.Companion.getTitleItems(this, headers);
    }

    @Override
    public IgnitionAdapter createAdapter() {
        return new IgnitionAdapter(this);
    }

    @Override
    public ReportTable<IgnitionDetailItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        // Passing this activity as the listener is what routes row taps in the custom table to
        // onItemClick.
        return new IgnitionTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Override
    public String getCornerText() {
        return getString(R.string.status);
    }

    @Override
    public void loadData() {
        // This keeps the base class's load behaviour and adds the ignition fetch after it, whereas
        // the idle and inactive screens replace the base step entirely.
        super.loadData();
        getPresenter().fetchIgnitionReport(getVehicleId(), getFromCalendar(), getToCalendar(), getSortOrder());
    }

    @Override
    public void openMap(IgnitionDetailItem item) {
        startActivity(new Intent(this, IgnitionDetailMapActivity.class)
                .putExtra("ignitionDetailData", item)
                .putExtra("vehicleId", getVehicleId())
                .putExtra("vehicleNo", getVehicleNo())
                .putExtra("from", item == null ? null : item.getStartMillis())
                .putExtra("to", item == null ? null : item.getReachMillis()));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public Pair<Integer, Integer> getShimmerConfig() {
        return new Pair<>(R.layout.lay_ignition_detail_card_shimmer_item, 4);
    }

    @Override
    public void onItemClick(IgnitionDetailItem item) {
        // The map screen's time window is the tapped row's own start and reach times, not the
        // report's from and to range.
        startActivity(new Intent(this, IgnitionDetailMapActivity.class)
                .putExtra("ignitionDetailData", item)
                .putExtra("vehicleId", getVehicleId())
                .putExtra("vehicleNo", getVehicleNo())
                .putExtra("from", item.getStartMillis())
                .putExtra("to", item.getReachMillis()));
    }
}
