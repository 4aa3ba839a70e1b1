/*
 * Configures a table report of one vehicle's visits to one POI, opened from a POI summary row.
 * readIntentExtras copies the row's vehicle, its POI and the caller's date range. The POI then
 * feeds both the header text and the extra "poi" filter that loadData adds before calling the
 * presenter. The other overrides return fixed identifiers (the same value for id and code), fixed
 * texts, titles built from the headers and a plain ReportTable.
 */
package welratec.trakzee.reports.poisummary;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.models.PoiDetailItem;
import welratec.trakzee.models.POISummaryItem;

/** The summary row's vehicle's visits to its POI over the summary's range. */
public final class PoiDetailActivity extends BaseTableActivity<PoiDetailItem> {
    /**
     * Starts empty, so until readIntentExtras runs, the header is the vehicle number followed by a
     * lone space and loadData would send an empty poi.
     */
    private String poi = "";

    @Override
    public String getReportId() {
        return "2316";
    }

    @Override
    public String getReportCode() {
        return "2316";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public String getReportKey() {
        return "poi_detail";
    }

    @Override
    public String getReportTitle() {
        return getString(R.string.poi_visits);
    }

    @Override
    public String getSubtitle() {
        return getVehicleNo();
    }

    @Override
    public String getHeaderTitle() {
        return getVehicleNo() + " " + poi;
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
    public ReportTable<PoiDetailItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void readIntentExtras() {
        // Needs a POISummaryItem under "poiSummaryData"; missing "from" and "to" extras give 0,
        // and a missing "datePosition" gives 1.
        POISummaryItem item = (POISummaryItem) getIntent().getSerializableExtra("poiSummaryData");
        setVehicleId(item.getVehicleId());
        setVehicleNo(item.getVehicleNo());
        poi = item.getPoi();
        getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
        getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
        setDatePosition(getIntent().getIntExtra("datePosition", 1));
    }

    @Override
    public void loadData() {
        HashMap<String, String> params = getFilterParams();
        params.put("poi", poi);
        getPresenter().loadPoiDetail(params);
    }
}
