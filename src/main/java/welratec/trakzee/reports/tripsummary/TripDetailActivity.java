/*
 * Serves the BaseTableActivity hooks for the trip detail table: fixed report strings, the trip
 * summary title, the vehicle number as subtitle and header, and a ReportTable built from the
 * server headers. readIntentExtras moves the trip summary row's vehicle and the chosen range into
 * the base class. loadData passes getFilterParams() to the presenter's trip detail load.
 */
package welratec.trakzee.reports.tripsummary;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.models.TripDetailItem;
import welratec.trakzee.models.TripSummaryItem;

/** The trips of the summary row's vehicle over the summary's range. */
public final class TripDetailActivity extends BaseTableActivity<TripDetailItem> {
    @Override
    public String getReportId() {
        return "1362";
    }

    @Override
    public String getReportCode() {
        return "1374";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public String getReportKey() {
        return "trip_detail";
    }

    @Override
    public String getReportTitle() {
        // Same title string as TripEVDetailActivity and the trip summary.
        return getString(R.string.trip_summary);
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
        // One title item per header.
        return TitleItem.fromHeaders(headers);
    }

    @Override
    public ReportTable<TripDetailItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        // The table gets the bottom texts and corner text unchanged.
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void readIntentExtras() {
        // The key is shared with TripEVDetailActivity; here the value must be a TripSummaryItem. A
        // missing extra gives null and the next line throws.
        TripSummaryItem item = (TripSummaryItem) getIntent().getSerializableExtra("tripSummaryData");
        setVehicleId(item.getVehicleId());
        setVehicleNo(item.getVehicleNo());
        // Epoch milliseconds; an absent bound becomes 0.
        getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
        getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
        // Position 1, the today preset, when the caller sends none.
        setDatePosition(getIntent().getIntExtra("datePosition", 1));
    }

    @Override
    public void loadData() {
        getPresenter().loadTripDetail(getFilterParams());
    }
}
