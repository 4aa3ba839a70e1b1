/*
 * Shows the job detail rows of one object in the shared BaseTableActivity table screen and opens a
 * job's status detail when a row is tapped. readIntentExtras takes the item id, object name and
 * object type from the summary passed as "objectSummaryData", and the object name then serves as
 * the header title. loadData passes the base filter params to the presenter's object job detail
 * request. The activity builds an ObjectJobReportTable with itself as ItemClickListener, so row
 * clicks arrive in onItemClick, which hands them to openJobDetail.
 */
package welratec.trakzee.reports.objectjob;

import app.playback.ReportAdapter;
import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import model.ReportItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tables.ObjectJobReportTable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import table.ReportTable;

import welratec.trakzee.models.ObjectJobDetailItem;
import welratec.trakzee.models.ObjectJobSummaryItem;
import welratec.trakzee.reports.todaysjobstatus.TodayJobStatusDetailActivity;

public final class ObjectJobDetailActivity extends BaseTableActivity implements ObjectJobReportTable.ItemClickListener {

    @Override
    public Pair<Integer, Integer> getShimmerConfig() {
        return new Pair<>(R.layout.lay_stoppage_detail_card_shimmer_item, 4);
    }

    @Override
    public String getReportKey() {
        return "object_detail";
    }

    @Override
    public String getReportId() {
        return "2957";
    }

    @Override
    public String getReportCode() {
        return "2958";
    }

    @Override
    public String getSubtitle() {
        String title = this.getString(R.string.object_job_detail);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.object_job_detail)");
        return title;
    }

    @Override
    public String getReportTitle() {
        String title = this.getString(R.string.object_job_detail);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.object_job_detail)");
        return title;
    }

    @Override
    public String getReportType() {
        return "Detail";
    }

    @Override
    public String getHeaderTitle() {
        // Returns the object name that readIntentExtras stored through setVehicleName.
        return this.getVehicleName();
    }

    @Override
    public String getCornerText() {
        String cornerText = this.getString(R.string.job_name);
        Intrinsics.checkNotNullExpressionValue(cornerText, "getString(R.string.job_name)");
        return cornerText;
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void readIntentExtras() {
        Serializable extra = this.getIntent().getSerializableExtra("objectSummaryData");
        if (extra != null) {
            // Any other Serializable under this key throws ClassCastException. With no extra,
            // nothing is set.
            ObjectJobSummaryItem summary = (ObjectJobSummaryItem) extra;
            this.setItemId(summary.getPid());
            this.setVehicleName(summary.getObjectName());
            this.setObjectType(summary.getObjectType());
        }
    }

    @Override
    public void loadData() {
        // Calls the base class's loadData before requesting the object job detail with the current
        // filter params.
        super.loadData();
        this.getPresenter().loadObjectJobDetail(this.getFilterParams());
    }

    @Override
    public ReportAdapter createAdapter() {
        return null;
    }

    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        // Passing this activity as the last argument registers it as the table's click listener.
        return new ObjectJobReportTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Override
    public void onItemClick(ReportItem item) {
        // The cast assumes the table delivers only ObjectJobDetailItem rows; another ReportItem
        // type throws ClassCastException.
        this.openJobDetail((ObjectJobDetailItem) item);
    }

    @Override
    public ArrayList buildTitleItems(List headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        ObjectJobDetailItem.Companion companion = ObjectJobDetailItem.Companion;
        return companion.getTitleItems(this, headers);
    }

    public void openJobDetail(ObjectJobDetailItem item) {
        // The intent is built by the base class's createIntent, and the whole row is sent to
        // TodayJobStatusDetailActivity as "overviewScreenIntentData".
        this.startActivity(this.createIntent(TodayJobStatusDetailActivity.class).putExtra("overviewScreenIntentData", item));
    }
}
