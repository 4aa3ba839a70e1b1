package welratec.trakzee.reports.digitalportfuel;

import android.content.Intent;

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

/**
 * Detail rows for one vehicle's digital port fuel events. Tapping a row opens playback.
 */
public final class DigitalPortFuelDetailActivity extends BaseTableActivity<DigitalPortFuelDetailsItem> {

    @Override
    public String getReportId() { return "3435"; }

    @Override
    public String getTabTitle() { return "Detail"; }

    @Override
    public String getModuleId() { return "3412"; }

    @Override
    public String getReportKey() { return "digital_port_fuel_detail"; }

    @Override
    public String getDateColumnTitle() { return getString(R.string.event); }

    @Override
    public String getToolbarTitle() { return getString(R.string.digital_port_fuel_detail); }

    @Override
    public String getSubtitle() { return getVehicleNo(); }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly instead of running the inherited back handling.
        finish();
    }

    @Override
    public String getTitleVehicleNo() { return getVehicleNo(); }

    @Override
    public ArrayList<TitleItem> getTitleItems(List<Header> headers) {
        return DigitalPortFuelDetailsItem.Companion.getTitleItems(this, headers);
    }

    @Override
    public Void createAdapter() { return null; }

    @Override
    public void onItemClick(DigitalPortFuelDetailsItem item) {
        // Null rows are ignored.
        if (item == null) return;
        if (isPlaybackAvailable()) {
            // Playback covers the whole report range, not the tapped row's time, and the row
            // itself is not passed on.
            startActivity(new Intent(getApplicationContext(), PlaybackActivity.class)
                .putExtra("vehicleId", getVehicleId())
                .putExtra("speedUnit", getSpeedUnit())
                .putExtra("vehicleType", getVehicleType())
                .putExtra("fromTripDetail", true)
                .putExtra("from", getFromCalendar().getTimeInMillis())
                .putExtra("to", getToCalendar().getTimeInMillis()));
        } else {
            showPlaybackUnavailable();
        }
    }

    @Override
    public ReportTable<DigitalPortFuelDetailsItem> createReportTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerTitle) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerTitle);
    }

    @Override
    public void loadData() {
        // No vehicle or range is passed here; the request relies entirely on getRequestParams.
        getPresenter().loadDigitalPortFuelDetail(getRequestParams());
    }

    @Override
    public void readSummaryExtras() {
        if (getIntent().getSerializableExtra("digitalPortFuelSummaryData") != null) {
            DigitalPortFuelSummaryItem item = (DigitalPortFuelSummaryItem) getIntent().getSerializableExtra("digitalPortFuelSummaryData");
            // The id goes to the selected-vehicle setter, not to setVehicleId as in similar
            // reports.
            setSelectedVehicleId(item.getVehicleId());
            setVehicleNo(item.getVehicleNo());
            // A missing from or to extra sets that calendar to epoch 0, and a missing datePosition
            // becomes 1.
            getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
            getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
            setDatePosition(getIntent().getIntExtra("datePosition", 1));
        }
    }
}
