/*
 * Configures a table report of one vehicle's trips and their fuel cost, opened from a fuel trip
 * cost summary row. readIntentExtras copies the summary row's vehicle and the caller's date range
 * into the base class. loadData passes the resulting filter parameters unchanged to the
 * presenter's fuel trip detail request. The other overrides supply fixed identifiers and texts,
 * titles built one for one from the headers, and a plain ReportTable.
 */
package welratec.trakzee.reports.fueltripcostsummary;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.FuelTripDetailItem;
import welratec.trakzee.models.FuelTripSummaryItem;
import welratec.trakzee.models.Header;

/** The trips and their fuel cost of the summary row's vehicle over the summary's range. */
public final class FuelTripDetailActivity extends BaseTableActivity<FuelTripDetailItem> {

    @Override
    public String getReportId() {
        return "3288";
    }

    @Override
    public String getReportCode() {
        return "3287";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public String getReportKey() {
        return "fuel_trip_cost_detail";
    }

    @Override
    public String getReportTitle() {
        return getString(R.string.fuel_trip_cost_summary);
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
        return TitleItem.fromHeaders(headers);
    }

    @Override
    public ReportTable<FuelTripDetailItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void readIntentExtras() {
        // The caller must supply a FuelTripSummaryItem under "fuelTripSummaryData"; if the extra
        // is missing, item is null and the getter call below throws.
        FuelTripSummaryItem item = (FuelTripSummaryItem) getIntent().getSerializableExtra("fuelTripSummaryData");
        setVehicleId(item.getVehicleId());
        setVehicleNo(item.getVehicleNo());
        // Absent "from" and "to" longs default to 0, the epoch, and an absent "datePosition"
        // defaults to 1.
        getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
        getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
        setDatePosition(getIntent().getIntExtra("datePosition", 1));
    }

    @Override
    public void loadData() {
        getPresenter().loadFuelTripDetail(getFilterParams());
    }
}
