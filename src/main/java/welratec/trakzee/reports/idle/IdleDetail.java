/*
 * Sets up the generic table report screen for the idle detail of one vehicle. It supplies fixed
 * report identifiers and titles, and it reads the chosen vehicle and time range from the summary
 * row passed in the launching intent. It then asks the presenter for idle rows using those values
 * plus the base sort order. The returned rows are numbered in list order before display, and the
 * column titles come from the item model's header mapping. Selecting a row opens a map screen with
 * that row and the vehicle number.
 */
package welratec.trakzee.reports.idle;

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
import welratec.trakzee.models.IdleDetailItem;
import welratec.trakzee.models.IdleSummaryItem;

import adapter.IdleAdapter;

public final class IdleDetail extends BaseTableActivity<IdleDetailItem> {

    @Override
    public String getReportId() {
        return "1247";
    }

    @Override
    public String getReportCode() {
        return "1246";
    }

    @Override
    public String getReportKey() {
        return "idle_detail";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public String getReportTitle() {
        return getString(R.string.idle_detail_summary);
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
        // All setup depends on this summary extra; without it, the vehicle id, vehicle number,
        // time range and date position keep whatever values they already hold.
        Serializable data = getIntent().getSerializableExtra("idleSummaryData");
        if (data != null) {
            IdleSummaryItem idleSummaryItem = (IdleSummaryItem) data;
            setVehicleId(idleSummaryItem.getVehicleID());
            setVehicleNo(idleSummaryItem.getVehicleNo());
            // Missing from and to extras default to 0, which puts the calendar at the epoch
            // instant; a missing date position defaults to 1.
            getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0));
            getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0));
            setDatePosition(getIntent().getIntExtra("datePosition", 1));
        }
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        return IdleDetailItem.Companion.getTitleItems(this, headers);
    }

    @Override
    public IdleAdapter createAdapter() {
        return new IdleAdapter(this);
    }

    @Override
    public ReportTable<IdleDetailItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public String getCornerText() {
        return getString(R.string.master_idle_order);
    }

    @Override
    public void loadData() {
        // The range and vehicle come from readIntentExtras, so it has to run first for the right
        // vehicle and period to be fetched.
        getPresenter().fetchIdleReport(getFromCalendar(), getToCalendar(), getVehicleId(), getSortOrder());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void openMap(IdleDetailItem item) {
        startActivity(new Intent(this, IdleMapActivity.class)
                .putExtra("vehicleNo", getVehicleNo())
                .putExtra("idleDetailItem", item));
    }

    @Override
    public Pair<Integer, Integer> getShimmerConfig() {
        return new Pair<>(R.layout.lay_stoppage_detail_card_shimmer_item, 4);
    }

    @Override
    public ArrayList<IdleDetailItem> numberItems(Object data) {
        // Anything that is not an ArrayList becomes null here and goes to the base implementation
        // unchanged. Items are renumbered in place, so a list of three gets "1", "2" and "3", and
        // the same list object is returned.
        ArrayList<IdleDetailItem> list = (ArrayList<IdleDetailItem>) ((data instanceof ArrayList<?>) ? data : null);
        if (list != null) {
            // Row numbers start at 1
            int index = 1;
            for (IdleDetailItem idleItem : list) {
                idleItem.setIdleNo(String.valueOf(index));
                index++;
            }
            return list;
        }
        return super.numberItems(data);
    }
}
