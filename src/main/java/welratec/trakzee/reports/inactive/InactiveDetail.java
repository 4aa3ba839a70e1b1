/*
 * Sets up the generic table report screen for the inactive detail of one vehicle. The vehicle and
 * time range are taken from the summary row in the launching intent, and the presenter is asked
 * for inactive rows using that range, the vehicle and the base sort order. Rows are numbered in
 * list order before display. Column titles come from the item model's header mapping, and
 * selecting a row opens a map screen with that row and the vehicle number.
 */
package welratec.trakzee.reports.inactive;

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
import welratec.trakzee.models.InactiveDetailItem;
import welratec.trakzee.models.InactiveSummaryItem;

import adapter.InactiveAdapter;

public final class InactiveDetail extends BaseTableActivity<InactiveDetailItem> {

    @Override
    public String getReportId() {
        return "1327";
    }

    @Override
    public String getReportCode() {
        return "1328";
    }

    @Override
    public String getReportKey() {
        return "inactive_detail";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public String getReportTitle() {
        return getString(R.string.inactive_detial_report);
    }

    @Override
    public String getHeaderSubtitle() {
        return getVehicleNo();
    }

    @Override
    public String getFooterSubtitle() {
        return getVehicleNo();
    }

    @Override
    public void readIntentExtras() {
        // Without this extra, vehicle id, number, range and date position keep their previous
        // values. The from and to extras default to 0 (the epoch), and the date position defaults
        // to 1.
        Serializable serializableData = getIntent().getSerializableExtra("inactiveSummaryData");
        if (serializableData != null) {
            InactiveSummaryItem inactiveSummaryItem = (InactiveSummaryItem) serializableData;
            setVehicleId(inactiveSummaryItem.getVehicleId());
            getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
            getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
            setDatePosition(getIntent().getIntExtra("datePosition", 1));
            setVehicleNo(inactiveSummaryItem.getVehicleNo());
        }
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        return InactiveDetailItem.Companion.getTitleItems(this, headers);
    }

    @Override
    public InactiveAdapter createAdapter() {
        return new InactiveAdapter(this);
    }

    @Override
    public ReportTable<InactiveDetailItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public String getCornerText() {
        return getString(R.string.master_inactive_order);
    }

    @Override
    public void loadData() {
        // The vehicle and range used here are the ones set in readIntentExtras, so that method
        // needs to have run before loading.
        getPresenter().fetchInactiveReport(getFromCalendar(), getToCalendar(), getVehicleId(), getSortOrder());
    }

    @Override
    public void openMap(InactiveDetailItem item) {
        // The map screen gets only the vehicle number and the row; unlike the ignition screen, no
        // separate from or to time window is passed.
        startActivity(new Intent(this, InactiveMapActivity.class)
                .putExtra("vehicleNo", getVehicleNo())
                .putExtra("inactiveDetailItem", item));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public Pair<Integer, Integer> getShimmerConfig() {
        // Uses the trip detail shimmer layout with a second value of 5, unlike the 4 used by the
        // other detail screens here.
        return new Pair<>(R.layout.lay_trip_detail_card_shimmer_item, 5);
    }

    @Override
    public ArrayList<InactiveDetailItem> numberItems(Object data) {
        // Data that is not an ArrayList becomes null and goes to the base implementation
        // unchanged. The counter starts at 0 and the stored number is index + 1, so a two-item
        // list gets "1" and "2", the same as the idle screen. Items are updated in place and the
        // same list is returned.
        ArrayList<InactiveDetailItem> list = (ArrayList<InactiveDetailItem>) ((data instanceof ArrayList<?>) ? data : null);
        if (list != null) {
            // Row numbers start at 1
            int index = 0;
            for (InactiveDetailItem inactiveDetailItem : list) {
                inactiveDetailItem.setInactiveNo(String.valueOf(index + 1));
                index++;
            }
            return list;
        }
        return super.numberItems(data);
    }
}
