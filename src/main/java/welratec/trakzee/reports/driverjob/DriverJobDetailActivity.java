/*
 * Shows the job detail table for one driver chosen on a summary screen. readIntentData takes the
 * driver name and pid from the serialized summary item. loadData then asks the presenter for that
 * pid's job detail. The rows go into a DriverJobTable, which calls back into this activity when a
 * row is tapped, and that tap opens TodayJobStatusDetailActivity for the job. The other overrides
 * return fixed report ids, names and labels.
 */
package welratec.trakzee.reports.driverjob;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import table.ReportTable;

import tables.DriverJobTable;

import title.TitleItem;

import welratec.trakzee.models.DriverJobDetailItem;
import welratec.trakzee.models.DriverJobSummaryItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.reports.todaysjobstatus.TodayJobStatusDetailActivity;

public final class DriverJobDetailActivity extends BaseTableActivity<DriverJobDetailItem> implements DriverJobTable.Listener {
    @Override
    public void readIntentData() {
        // Nothing is set when the extra is absent. When it is present, the cast assumes the sender
        // stored a DriverJobSummaryItem under this key; any other type throws ClassCastException.
        final Serializable serializableExtra = getIntent().getSerializableExtra("driverSummaryData");
        if (serializableExtra != null) {
            final DriverJobSummaryItem driverJobSummaryItem = (DriverJobSummaryItem) serializableExtra;
            this.setObjectName(driverJobSummaryItem.getDriver());
            this.setPid(driverJobSummaryItem.getPid());
        }
    }

    @Override
    public String getDetailReportId() {
        return "2970";
    }

    @Override
    public String getReportId() {
        return "2969";
    }

    @Override
    public String getScreenType() {
        return "Detail";
    }

    @Override
    public String getReportTitle() {
        final String string = this.getString(R.string.driver_job_detail);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.driver_job_detail)");
        return string;
    }

    @Override
    public String getSelectedObjectName() {
        return this.getObjectName();
    }

    /**
     * The subtitle and the selected object name both return the driver name taken from the intent.
     */
    @Override
    public String getSubtitle() {
        return this.getObjectName();
    }

    @Override
    public ReportTable<DriverJobDetailItem> createTable(final FixTableLayout fixTableLayout, final ArrayList<TitleItem> list, final ArrayList<TitleItem> list2, final String s) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(list, "titleItems");
        Intrinsics.checkNotNullParameter(list2, "bottomTextItems");
        Intrinsics.checkNotNullParameter(s, "cornerText");
        // Passing this activity as the table listener routes row taps from the table to
        // onItemClick below.
        return new DriverJobTable(fixTableLayout, list, list2, s, this);
    }

    @Override
    public String getCornerText() {
        final String string = this.getString(R.string.job_name);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.job_name)");
        return string;
    }

    @Override
    public app.playback.ReportAdapter<DriverJobDetailItem, ?> createAdapter() {
        return null;
    }

    @Override
    public String getReportName() {
        return "driver_job_detail";
    }

    @Override
    public void loadData() {
        // Only the pid is sent. Unlike the other detail screens in this package, no date range or
        // filter parameters go with the request.
        this.getPresenter().loadDriverJobDetail(this.getPid());
    }

    @Override
    public ArrayList<TitleItem> getTitleItems(final List<Header> list) {
        Intrinsics.checkNotNullParameter(list, "headers");
        // Column titles are built from the server headers by the item model, with this activity
        // passed as the context.
        return DriverJobDetailItem.Companion.getTitleItems(this, list);
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly with finish().
        this.finish();
    }

    // Shimmer placeholder layout and how many placeholder rows to show
    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        return new Pair<Integer, Integer>(R.layout.lay_stoppage_detail_card_shimmer_item, 4);
    }

    /**
     * The intent comes from the base createIntent helper, and the tapped item is attached whole.
     */
    @Override
    public void onItemClick(final DriverJobDetailItem driverJobDetailItem) {
        // The key "overviewScreenIntentData" must match the key TodayJobStatusDetailActivity
        // reads.
        this.startActivity(this.createIntent(TodayJobStatusDetailActivity.class).putExtra("overviewScreenIntentData", driverJobDetailItem));
    }
}
