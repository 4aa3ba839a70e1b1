/*
 * Shows the per-date efficiency rows for one vehicle chosen on the efficiency summary screen.
 * readIntentData takes the vehicle id, vehicle number and date range from the intent. loadData
 * then asks the presenter for that vehicle's detail between the from and to calendars. Rows are
 * shown both by a plain ReportTable and by an ObjectEfficiencyAdapter, and tapping a row does
 * nothing.
 */
package welratec.trakzee.reports.efficiency;

import app.report.base.BaseTableActivity;

import adapter.ObjectEfficiencyAdapter;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import table.ReportTable;

import title.TitleItem;

import welratec.trakzee.models.EfficiencySummaryItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.models.ObjectEfficiencyDetailItem;

public final class ObjectEfficiencyDetailActivity extends BaseTableActivity<ObjectEfficiencyDetailItem> {
    /**
     * Text form of the vehicle id, used as the request parameter in loadData. It stays empty until
     * the intent supplies an id.
     */
    private String vehicleId = "";

    @Override
    public void readIntentData() {
        final Serializable serializableExtra = getIntent().getSerializableExtra("objectEfficiencySummaryData");
        if (serializableExtra != null) {
            final EfficiencySummaryItem efficiencySummaryItem = (EfficiencySummaryItem)serializableExtra;
            // The id goes both to the base class and, as text, to the local field; for example, 57
            // becomes "57" for the request.
            this.setVehicleId(efficiencySummaryItem.getVehicleId());
            this.vehicleId = String.valueOf(efficiencySummaryItem.getVehicleId());
            this.setObjectName(efficiencySummaryItem.getVehicleNo());
            // If the from and to extras are absent, both calendars are set to time 0. A missing
            // date position defaults to 1.
            this.getFromCalendar().setTimeInMillis(getIntent().getLongExtra("from", 0L));
            this.getToCalendar().setTimeInMillis(getIntent().getLongExtra("to", 0L));
            this.setDatePosition(getIntent().getIntExtra("datePosition", 1));
        }
    }

    @Override
    public String getDetailReportId() {
        return "3339";
    }

    @Override
    public String getReportId() {
        return "2891";
    }

    @Override
    public String getScreenType() {
        return "Detail";
    }

    @Override
    public String getReportTitle() {
        final String string = this.getString(R.string.object_efficiency);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.object_efficiency)");
        return string;
    }

    @Override
    public String getSelectedObjectName() {
        return this.getObjectName();
    }

    @Override
    public String getSubtitle() {
        return this.getObjectName();
    }

    @Override
    public ReportTable<ObjectEfficiencyDetailItem> createTable(final FixTableLayout fixTableLayout, final ArrayList<TitleItem> list, final ArrayList<TitleItem> list2, final String s) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(list, "titleItems");
        Intrinsics.checkNotNullParameter(list2, "bottomTextItems");
        Intrinsics.checkNotNullParameter(s, "cornerText");
        // A plain ReportTable, built with no listener attached.
        return new ReportTable<ObjectEfficiencyDetailItem>(fixTableLayout, list, list2, s);
    }

    @Override
    public String getCornerText() {
        final String string = this.getString(R.string.date);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.date)");
        return string;
    }

    @Override
    public void loadData() {
        super.loadData();
        // The arguments go in the order from calendar, vehicle id, to calendar.
        this.getPresenter().loadObjectEfficiencyDetail(this.getFromCalendar(), this.vehicleId, this.getToCalendar());
    }

    @Override
    public ObjectEfficiencyAdapter createAdapter() {
        return new ObjectEfficiencyAdapter(this);
    }

    @Override
    public ArrayList<TitleItem> getTitleItems(final List<Header> list) {
        Intrinsics.checkNotNullParameter(list, "headers");
        return ObjectEfficiencyDetailItem.Companion.getTitleItems(this, list);
    }

    // Shimmer placeholder layout and how many placeholder rows to show
    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        // Eight placeholder rows, twice as many as the other detail screens in this package use.
        return new Pair<Integer, Integer>(R.layout.lay_object_efficiency_detail_card_shimmer_item, 8);
    }

    @Override
    public String getReportName() {
        return "object_efficiency_detail";
    }

    /**
     * Empty, so tapping a row has no effect.
     */
    @Override
    public void onItemClick(final ObjectEfficiencyDetailItem objectEfficiencyDetailItem) {
    }
}
