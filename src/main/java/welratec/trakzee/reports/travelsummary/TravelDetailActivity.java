/*
 * Serves the BaseTableActivity hooks for the travel detail table. It returns fixed report strings,
 * the summary's title and the vehicle number as subtitle, and builds a ReportTable from the
 * server's headers. readIntentExtras copies the vehicle and the chosen range from the travel
 * summary row's intent into the base class. loadData asks the presenter for travel detail rows
 * with getFilterParams().
 */
package welratec.trakzee.reports.travelsummary;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.models.TravelDetailItem;
import welratec.trakzee.models.TravelAndStopSummaryItem;

/** The travels of the summary row's vehicle over the summary's range. */
public final class TravelDetailActivity extends BaseTableActivity<TravelDetailItem> {
    @Override
    public String getReportId() {
        return "1229";
    }

    @Override
    public String getReportCode() {
        return "1228";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public String getReportKey() {
        return "travel_detail";
    }

    @Override
    public String getReportTitle() {
        // Same title string as the travel summary screen.
        return getString(R.string.travel_summary);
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
        // One title item per server header, converted by TitleItem.fromHeaders.
        return TitleItem.fromHeaders(headers);
    }

    @Override
    public ReportTable<TravelDetailItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        // Bottom texts and corner text pass through unchanged.
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void readIntentExtras() {
        // The row must be a TravelAndStopSummaryItem: another type fails the cast, and a missing
        // extra gives null and the next line throws.
        TravelAndStopSummaryItem item = (TravelAndStopSummaryItem) getIntent().getSerializableExtra("travelSummaryData");
        setVehicleId(item.getVehicleId());
        setVehicleNo(item.getVehicleNo());
        // Range bounds are epoch milliseconds; a missing one becomes 0, which is epoch zero.
        getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
        getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
        // Without the extra the position is 1, the today preset of
        // ReportDateDialogFilter.setRange.
        setDatePosition(getIntent().getIntExtra("datePosition", 1));
    }

    @Override
    public void loadData() {
        getPresenter().loadTravelDetail(getFilterParams());
    }
}
