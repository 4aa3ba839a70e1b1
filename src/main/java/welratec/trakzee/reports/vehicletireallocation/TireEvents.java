/*
 * Serves the BaseTableActivity hooks for the tire event table. Titles are fixed, the vehicle
 * number is the subtitle and header, and the table is built from the server's headers. Unlike the
 * range-based detail screens, readIntentExtras reads only the vehicle from the summary row.
 * loadData asks the presenter for events by vehicle id alone, not by getFilterParams().
 */
package welratec.trakzee.reports.vehicletireallocation;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;
import title.TitleItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.models.TireEventItem;
import welratec.trakzee.models.VehicleTireAllocationTireSummaryModel;

/** The tire events of the summary row's vehicle. */
public final class TireEvents extends BaseTableActivity<TireEventItem> {
    @Override
    public String getReportId() {
        return "2928";
    }

    @Override
    public String getReportCode() {
        return "2927";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public String getReportKey() {
        return "tire_events";
    }

    @Override
    public String getReportTitle() {
        // Uses the vehicle tire string as the table's title.
        return getString(R.string.vehicle_tire);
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
        // Builds one title item per header.
        return TitleItem.fromHeaders(headers);
    }

    @Override
    public ReportTable<TireEventItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems,
            ArrayList<TitleItem> bottomTextItems, String cornerText) {
        // Bottom texts and corner text go to the ReportTable unchanged.
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void readIntentExtras() {
        // The extra must be a VehicleTireAllocationTireSummaryModel. A missing one gives null and
        // the next line throws.
        VehicleTireAllocationTireSummaryModel item = (VehicleTireAllocationTireSummaryModel) getIntent().getSerializableExtra("dataItem");
        setVehicleId(item.getVehicleId());
        // No from, to or date position is read here, so the base class keeps whatever range it
        // already holds.
        setVehicleNo(item.getVehicleNo());
    }

    @Override
    public void loadData() {
        // The request uses only the vehicle id set in readIntentExtras, so it only works once that
        // has run.
        getPresenter().loadTireEvents(getVehicleId());
    }
}
