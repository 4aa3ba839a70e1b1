/*
 * Shows digital port fuel detail rows for one vehicle, configured through the overrides the base
 * table activity calls. readIntentExtras copies the vehicle and date range from the summary row in
 * the intent, while loadData sends only the base class's filter parameters. Tapping a row opens
 * the playback screen for the vehicle over the report's whole date range, if playback is allowed.
 * Back closes the screen by calling finish directly.
 */
package welratec.trakzee.reports.digitalportfuel;

import android.content.Intent;

import app.playback.ReportAdapter;
import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;

import title.TitleItem;

import welratec.trakzee.main.PlaybackActivity;
import welratec.trakzee.models.DigitalPortFuelDetailsItem;
import welratec.trakzee.models.DigitalPortFuelSummaryItem;
import welratec.trakzee.models.Header;

public final class DigitalPortFuelDetailActivity extends BaseTableActivity<DigitalPortFuelDetailsItem> {

    @Override
    public String getReportId() { return "3435"; }

    @Override
    public String getReportType() { return "Detail"; }

    @Override
    public String getReportCode() { return "3412"; }

    @Override
    public String getReportKey() { return "digital_port_fuel_detail"; }

    @Override
    public String getCornerText() { return getString(R.string.event); }

    @Override
    public String getReportTitle() { return getString(R.string.digital_port_fuel_detail); }

    @Override
    public String getSubtitle() { return getVehicleNo(); }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back always ends this activity through finish
        // alone.
        finish();
    }

    @Override
    public String getHeaderTitle() { return getVehicleNo(); }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        return DigitalPortFuelDetailsItem.Companion.getTitleItems(this, headers);
    }

    @Override
    public ReportAdapter<DigitalPortFuelDetailsItem, ?> createAdapter() { return null; }

    @Override
    public void onItemClick(DigitalPortFuelDetailsItem item) {
        // A null row is ignored before the permission check.
        if (item == null) return;
        // When playback is not allowed, the user is shown a message and no screen opens.
        if (isPlaybackAllowed()) {
            // The playback uses the vehicle and the full report range, not the tapped row's own
            // values; the row itself is never passed. The "fromTripDetail" flag is always sent as
            // true.
            startActivity(new Intent(getApplicationContext(), PlaybackActivity.class)
                .putExtra("vehicleId", getVehicleId())
                .putExtra("speedUnit", getSpeedUnit())
                .putExtra("vehicleType", getVehicleType())
                .putExtra("fromTripDetail", true)
                .putExtra("from", getFromCalendar().getTimeInMillis())
                .putExtra("to", getToCalendar().getTimeInMillis()));
        } else {
            showPlaybackNotAllowed();
        }
    }

    @Override
    public ReportTable<DigitalPortFuelDetailsItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerTitle) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerTitle);
    }

    @Override
    public void loadData() {
        // No vehicle or range is passed here; the request relies entirely on getFilterParams.
        getPresenter().loadDigitalPortFuelDetail(getFilterParams());
    }

    @Override
    public void readIntentExtras() {
        // The extras are read only when the summary row is present. A missing "from" or "to" sets
        // that calendar to time 0, and a missing "datePosition" gives 1.
        if (getIntent().getSerializableExtra("digitalPortFuelSummaryData") != null) {
            DigitalPortFuelSummaryItem item = (DigitalPortFuelSummaryItem) getIntent().getSerializableExtra("digitalPortFuelSummaryData");
            setVehicleId(item.getVehicleId());
            setVehicleNo(item.getVehicleNo());
            getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
            getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
            setDatePosition(getIntent().getIntExtra("datePosition", 1));
        }
    }
}
