/*
 * Shows the stoppage detail report for one vehicle as a table and opens a map screen for a tapped
 * stop. readIntentExtras copies the vehicle and date range from the summary row in the intent and
 * attaches a binder that writes each row's stop number into the vertical header. processData
 * numbers the incoming rows in list order. After the base class's own loading, loadData hands the
 * stored range and vehicle to the presenter.
 */
package welratec.trakzee.reports.stoppage;

import adapter.StoppageDetailAdapter;

import android.content.Intent;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import table.ReportTable;

import title.TitleItem;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.StopSummaryItem;
import welratec.trakzee.models.StoppageDetailItem;

public final class StoppageDetailActivity extends BaseTableActivity<StoppageDetailItem> {

    @Override
    public String getReportTitle() {
        return getString(R.string.stoppage_detail);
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
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        return StoppageDetailItem.Companion.getTitleItems(this, headers);
    }

    @Override
    public StoppageDetailAdapter createAdapter() {
        return new StoppageDetailAdapter(this);
    }

    @Override
    public String getReportKey() {
        return "stoppage_detail";
    }

    @Override
    public void onItemClick(StoppageDetailItem item) {
        // The map screen gets the vehicle number and the tapped row under the keys vehicleNo and
        // stoppageDetailData.
        startActivity(new Intent(this, StoppageMapActivity.class).putExtra("vehicleNo", getVehicleNo()).putExtra("stoppageDetailData", item));
    }

    @Override
    public String getCornerText() {
        return getString(R.string.master_stop_no);
    }

    @Override
    public ReportTable<StoppageDetailItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        // No table subclass is used; stop numbers reach the vertical header through the binder set
        // in readIntentExtras.
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public String getReportCode() {
        return "1218";
    }

    @Override
    public String getReportId() {
        return "1217";
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public void loadData() {
        // The base class's loading runs first, then the stoppage request with the range and
        // vehicle from readIntentExtras.
        super.loadData();
        getPresenter().loadStoppageDetail(getFromCalendar(), getToCalendar(), getVehicleId(), getDatePosition());
    }

    @Override
    public void readIntentExtras() {
        // Nothing is copied when the extra is missing, leaving the base class's vehicle and range
        // values in place.
        if (getIntent().getSerializableExtra("stoppageSummaryData") != null) {
            StopSummaryItem item = (StopSummaryItem) getIntent().getSerializableExtra("stoppageSummaryData");
            setVehicleId(item.getVehicleID());
            setVehicleNo(item.getVehicleNumber());
            getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0L));
            getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0L));
            setDatePosition(getIntent().getIntExtra("datePosition", 1));
        }
        // The binder is only attached if a table already exists when this runs; otherwise this
        // method binds no stop numbers.
        if (getReportTable() != null) {
            // Shows each row's stop number in the vertical header
            getReportTable().setVerticalHeaderBinder((position, textView, imageView, view) -> {
                ReportTable<StoppageDetailItem> table = getReportTable();
                // The table is fetched again at bind time, and a missing table or item leaves the
                // header text null.
                StoppageDetailItem item = table != null ? table.getItem(position) : null;
                textView.setText(item != null ? item.getStopNo() : null);
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly with finish().
        finish();
    }

    @Override
    public Pair<Integer, Integer> getShimmerConfig() {
        return new Pair<>(R.layout.lay_stoppage_detail_card_shimmer_item, 4);
    }

    // Numbers each stop by its position in the list
    @Override
    public ArrayList<StoppageDetailItem> processData(Object data) {
        // Anything that is not an ArrayList falls through to the base class's processing.
        ArrayList<StoppageDetailItem> arrayList = (data instanceof ArrayList) ? (ArrayList<StoppageDetailItem>) data : null;
        if (arrayList != null) {
            int i = 0;
            for (Object item : arrayList) {
                int index = i++;
                // Each element is cast, throwing ClassCastException for any other type.
                StoppageDetailItem detailItem = (StoppageDetailItem) item;
                // Indices start at 0, so a three-row list gets 0, 1 and 2 in list order; an empty
                // list is returned unchanged.
                detailItem.setStopNoTemp(index);
            }
            return arrayList;
        }
        return super.processData(data);
    }
}
