/*
 * Serves the BaseTableActivity hooks for the toll detail table: fixed report strings, titles, a
 * table built from the server's headers, and the data request. readIntentExtras stores the
 * vehicle, the range and the date position through the base class's setters. loadData then hands
 * getFilterParams() to the presenter's toll detail load. When each hook runs is decided by
 * BaseTableActivity.
 */
package welratec.trakzee.reports.tolldistance;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.models.TollDistanceDetailItem;
import welratec.trakzee.models.TollDistanceItem;

/** The tolls the summary row's vehicle passed over the summary's range. */
public final class TollDistanceDetailActivity extends BaseTableActivity<TollDistanceDetailItem> {
    @Override
    public String getReportId() {
        return "3466";
    }

    @Override
    public String getReportCode() {
        return "3465";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public String getReportKey() {
        return "toll_distance_detail";
    }

    @Override
    public String getReportTitle() {
        // Reuses the summary screen's title string, so summary and detail show the same title.
        return getString(R.string.toll_distance_summary);
    }

    @Override
    public String getSubtitle() {
        // Subtitle and header title both show the vehicle number taken from the summary row.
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
        // Builds one title item per header the server sends.
        return TitleItem.fromHeaders(headers);
    }

    @Override
    public ReportTable<TollDistanceDetailItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        // The bottom text items and the corner text are passed straight to the ReportTable.
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void readIntentExtras() {
        // If the extra holds another type, the cast throws ClassCastException. If it is missing,
        // the value is null and the next line throws.
        TollDistanceItem item = (TollDistanceItem) getIntent().getSerializableExtra("tollSummaryData");
        setVehicleId(item.getVehicleId());
        setVehicleNo(item.getVehicleNo());
        // A missing "from" or "to" falls back to 0, which is epoch zero.
        getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
        getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
        // Defaults to 1, which ReportDateDialogFilter.setRange treats as the today preset.
        setDatePosition(getIntent().getIntExtra("datePosition", 1));
    }

    @Override
    public void loadData() {
        getPresenter().loadTollDistanceDetail(getFilterParams());
    }
}
