/*
 * Shows the detail table for one job picked on a summary screen, as one of the report screens
 * built on BaseTableActivity. readIntentExtras takes the job's pid and name from the serialized
 * JobSummaryItem extra and stores them as the selected id and name, which the header title and
 * subtitle then return. Columns come from the headers through JobSummaryDetailItem. The table is a
 * JobTable that calls back to this activity as its listener, and loadData hands getRequestParams
 * to the view model's job detail load.
 */
package welratec.trakzee.reports.job;

import app.report.base.BaseTableActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import table.ReportTable;

import tables.JobTable;

import title.TitleItem;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.JobSummaryDetailItem;
import welratec.trakzee.models.JobSummaryItem;

public final class JobDetailActivity extends BaseTableActivity<JobSummaryDetailItem> implements JobTable.Listener {
    @Override
    public String getScreenType() {
        return "Detail";
    }

    @Override
    public String getHeaderTitle() {
        return getSelectedName();
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        return JobSummaryDetailItem.Companion.getTitleItems(this, headers);
    }

    @Override
    public ReportTable<JobSummaryDetailItem> createTableAdapter(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        return new JobTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Override
    public Void getAdapter() {
        return null;
    }

    @Override
    public void onItemClicked(JobSummaryDetailItem item) {
    }

    @Override
    public String getReportCode() {
        return "2966";
    }

    @Override
    public Pair<Integer, Integer> getShimmerLayoutItem() {
        return new Pair<>(R.layout.lay_stoppage_detail_card_shimmer_item, 4);
    }

    @Override
    public String getReportId() {
        return "2967";
    }

    @Override
    public String getReportKey() {
        return "job_detail";
    }

    @Override
    public String getReportTitle() {
        String string = getString(R.string.job_detail);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.job_detail)");
        return string;
    }

    @Override
    public String getSubtitle() {
        return getSelectedName();
    }

    @Override
    public String getStatusLabel() {
        String string = getString(R.string.status);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.status)");
        return string;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void readIntentExtras() {
        Serializable serializableExtra = getIntent().getSerializableExtra("jobSummaryData");
        if (serializableExtra != null) {
            JobSummaryItem item = (JobSummaryItem) serializableExtra;
            setSelectedId(item.getPid());
            setSelectedName(item.getJobName());
        }
    }

    @Override
    public void loadData() {
        getViewModel().loadJobDetail(getRequestParams());
    }
}
