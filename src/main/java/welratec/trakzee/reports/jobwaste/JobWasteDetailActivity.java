/*
 * Shows the waste detail rows for one job, opened with that job's serialized JobSummaryWasteItem
 * and a date position. readIntentExtras copies the job name, entity id and town, zone and ward
 * names into fields. The name feeds the header and subtitle, all of them feed the report title,
 * and loadData asks the view model for job waste detail by entity id. A plain ReportTable and a
 * JobWasteAdapter present the rows, and a tapped row opens JobDetailCheckPointActivity with the
 * extras that screen reads.
 */
package welratec.trakzee.reports.jobwaste;

import android.content.Intent;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import table.ReportTable;

import title.TitleItem;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.JobDetailSummaryItem;
import welratec.trakzee.models.JobSummaryWasteItem;

import views.JobWasteAdapter;

public final class JobWasteDetailActivity extends BaseTableActivity<JobDetailSummaryItem> {
    /**
     * All five fields start empty and stay so when the "jobSummaryData" extra is missing.
     */
    private String jobName = "";
    private String entityId = "";
    private String townName = "";
    private String zoneName = "";
    private String wardName = "";

    @Override
    public String getScreenType() {
        return "Detail";
    }

    @Override
    public String getHeaderTitle() {
        return this.jobName;
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        return JobDetailSummaryItem.Companion.getTitleItems(this, headers);
    }

    @Override
    public ReportTable<JobDetailSummaryItem> createTableAdapter(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        // A plain ReportTable is created here, with no listener argument.
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public JobWasteAdapter getAdapter() {
        return new JobWasteAdapter(this);
    }

    @Override
    public void onItemClicked(JobDetailSummaryItem item) {
        // The keys match what JobDetailCheckPointActivity reads: "jobDetail2Item" for the row,
        // "jobInfo" for the job name, and "datePosition" passed on unchanged.
        startActivity(new Intent(this, JobDetailCheckPointActivity.class).putExtra("datePosition", getDatePosition()).putExtra("jobDetail2Item", item).putExtra("jobInfo", this.jobName));
    }

    @Override
    public String getReportCode() {
        return "3263";
    }

    @Override
    public String getReportId() {
        return "3238";
    }

    @Override
    public String getReportKey() {
        return "job_detail";
    }

    @Override
    public String getReportTitle() {
        // No separators are added between the parts, so job "J1", town "T", zone "Z" and ward "W"
        // give "J1", then a new line, then "town-Tzone-Zward-W".
        return this.jobName + "\ntown-" + this.townName + "zone-" + this.zoneName + "ward-" + this.wardName;
    }

    @Override
    public String getSubtitle() {
        return this.jobName;
    }

    @Override
    public String getStatusLabel() {
        String string = getString(R.string.status);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.status)");
        return string;
    }

    @Override
    public void readIntentExtras() {
        Serializable serializableExtra = getIntent().getSerializableExtra("jobSummaryData");
        if (serializableExtra != null) {
            JobSummaryWasteItem item = (JobSummaryWasteItem) serializableExtra;
            this.jobName = item.getJobName();
            this.entityId = item.getEntityId();
            this.townName = item.getTownName();
            this.zoneName = item.getZoneName();
            this.wardName = item.getWardName();
        }
        // The date position defaults to 1 without a "datePosition" extra, and onItemClicked
        // forwards this value.
        setDatePosition(getIntent().getIntExtra("datePosition", 1));
    }

    @Override
    public void loadData() {
        super.loadData();
        getViewModel().loadJobWasteDetail(this.entityId);
    }
}
