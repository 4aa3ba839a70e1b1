/*
 * Configures a table report of one vehicle's speeds above a limit, opened from an overspeed
 * summary row. readIntentExtras copies the row's vehicle and the caller's date range into the base
 * class. loadData adds the caller's speed limit to the filter parameters before asking the
 * presenter for the detail rows, and the header shows the same limit. The other overrides give
 * fixed identifiers and texts, titles taken from the headers, and a plain ReportTable.
 */
package welratec.trakzee.reports.overspeed;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.models.OverSpeedDetailItem;
import welratec.trakzee.models.OverSpeedSummaryItem;

/** The summary row's vehicle's speeds above the summary's speed limit over the summary's range. */
public final class OverSpeedDetailActivity extends BaseTableActivity<OverSpeedDetailItem> {
    @Override
    public String getReportId() {
        return "2656";
    }

    @Override
    public String getReportCode() {
        return "2655";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public String getReportKey() {
        return "over_speed_detail";
    }

    @Override
    public String getReportTitle() {
        return getString(R.string.overspeed_summary);
    }

    @Override
    public String getSubtitle() {
        return getVehicleNo();
    }

    @Override
    public String getHeaderTitle() {
        // The limit is the raw "speedLimitValue" string; if the extra is missing, Java string
        // concatenation prints it as "null".
        return getString(R.string.speed_limit) + " " + getIntent().getStringExtra("speedLimitValue");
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
    public ReportTable<OverSpeedDetailItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void readIntentExtras() {
        // Requires an OverSpeedSummaryItem under "overspeedSummaryData". Absent "from" and "to"
        // extras default to 0, and "datePosition" defaults to 1.
        OverSpeedSummaryItem item = (OverSpeedSummaryItem) getIntent().getSerializableExtra("overspeedSummaryData");
        setVehicleId(item.getVehicleId());
        setVehicleNo(item.getVehicleNo());
        getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
        getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
        setDatePosition(getIntent().getIntExtra("datePosition", 1));
    }

    @Override
    public void loadData() {
        HashMap<String, String> params = getFilterParams();
        // The value goes in as passed, so a limit of "80" is sent as speed_above=80; a missing
        // extra puts a null value into the map.
        params.put("speed_above", getIntent().getStringExtra("speedLimitValue"));
        getPresenter().loadOverSpeedDetail(params);
    }
}
