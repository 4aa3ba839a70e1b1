/*
 * Shows the job summary report as a fixed-header table in the shared report screen from
 * BaseReportFragment, which calls these overrides for the titles, ids, adapter, table and
 * presenter. Filter choices arrive through onFilterApplied, are stored in id fields, and trigger
 * loadData. loadData asks the view model for job waste data using those ids and the base date
 * range. Tapping a row opens JobWasteDetailActivity with the tapped item and the current date
 * position. initPresenter builds nothing itself: the presenter comes from createPresenter, and
 * initPresenter only decides whether to load at once.
 */
package app.jobsummary;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import session.AppSession;

import java.util.ArrayList;
import java.util.List;

import app.report.base.BaseReportFragment;

import table.ReportTable;

import dialog.LoadingDialog;

import title.TitleItem;

import kotlin.jvm.internal.Intrinsics;

import adapter.JobSummaryAdapter;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.JobSummaryWasteItem;
import welratec.trakzee.reports.jobwaste.JobWasteDetailActivity;

import filter.JobSummaryPresenter;

public final class JobSummaryFragment extends BaseReportFragment<JobSummaryWasteItem> implements JobSummaryPresenter.View {

    /**
     * Each id field defaults to "0" and is replaced by the value onFilterApplied receives.
     */
    private String companyIds = "0";
    private String townIds = "0";
    private String zoneIds = "0";
    private String wardIds = "0";
    private String jobIds = "0";

    @Override
    public String getScreenName() {
        return "job_summary";
    }

    @Override
    public String getCornerText() {
        // requireContext throws IllegalStateException when the fragment is not attached, so these
        // getters work only while it is attached.
        String string = requireContext().getString(R.string.job_name);
        Intrinsics.checkNotNullExpressionValue(string, "requireContext().getString(R.string.job_name)");
        return string;
    }

    @Override
    public String getTabName() {
        return "Overview";
    }

    @Override
    public String getReportId() {
        return "3238";
    }

    @Override
    public String getSecondaryReportId() {
        return "3263";
    }

    @Override
    public String getToolbarTitle() {
        String string = requireContext().getString(R.string.job_summary);
        Intrinsics.checkNotNullExpressionValue(string, "requireContext().getString(R.string.job_summary)");
        return string;
    }

    @Override
    public String getReportTitle() {
        // The report title and the toolbar title use the same string resource.
        String string = requireContext().getString(R.string.job_summary);
        Intrinsics.checkNotNullExpressionValue(string, "requireContext().getString(R.string.job_summary)");
        return string;
    }

    @Override
    public JobSummaryAdapter createAdapter() {
        return new JobSummaryAdapter();
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        JobSummaryWasteItem.Companion companion = JobSummaryWasteItem.Companion;
        Context requireContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The item companion builds the column titles from the headers and resolves them against
        // the fragment's context.
        return companion.getTitleItems(requireContext, headers);
    }

    @Override
    public ReportTable<JobSummaryWasteItem> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        // Typed to JobSummaryWasteItem, so the table binds its rows as that model.
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public LoadingDialog createPresenter() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The declared return type is LoadingDialog, so JobSummaryPresenter serves as the loading
        // dialog. A new one is built on each call.
        return new JobSummaryPresenter(requireActivity, this);
    }

    @Override
    public void loadData() {
        // Issues the request straight away without calling super.loadData(). The second argument
        // is the literal "0" rather than a stored field. With the default fields the call is ("0",
        // "0", "0", "0", "0", start, end).
        super.getViewModel().getJobSummaryWaste(this.companyIds, "0", this.townIds, this.zoneIds, this.wardIds, super.getStartDate(), super.getEndDate());
    }

    @Override
    public void onFilterApplied(String companyIds, String branchIds, String townIds, String zoneIds, String wardIds, String jobIds) {
        Intrinsics.checkNotNullParameter(companyIds, "companyIds");
        Intrinsics.checkNotNullParameter(branchIds, "branchIds");
        Intrinsics.checkNotNullParameter(townIds, "townIds");
        Intrinsics.checkNotNullParameter(zoneIds, "zoneIds");
        Intrinsics.checkNotNullParameter(wardIds, "wardIds");
        Intrinsics.checkNotNullParameter(jobIds, "jobIds");
        // The options menu is refreshed before the new ids are stored and loaded.
        this.requireActivity().invalidateOptionsMenu();
        this.companyIds = companyIds;
        this.townIds = townIds;
        this.zoneIds = zoneIds;
        this.wardIds = wardIds;
        this.jobIds = jobIds;
        // The reload reads the fields written just above, so those assignments must come before
        // loadData.
        this.loadData();
    }

    @Override
    public void onItemClick(JobSummaryWasteItem data) {
        // getActivity() can be null when the fragment is detached. The item travels as an extra,
        // so JobSummaryWasteItem must be Parcelable or Serializable to fit a putExtra overload.
        Intent intent = new Intent(getActivity(), JobWasteDetailActivity.class);
        // JobWasteDetailActivity must read "datePosition" and "jobSummaryData" under exactly these
        // keys.
        intent.putExtra("datePosition", getDatePosition());
        intent.putExtra("jobSummaryData", data);
        startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // With the default filter on, the first load starts immediately. Otherwise the loading
        // dialog is shown and no request is made here.
        if (AppSession.Companion.isDefaultFilterEnabled()) {
            this.loadData();
        } else {
            LoadingDialog dialog = getLoadingDialog();
            // getLoadingDialog can return null, so the show call is guarded.
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
