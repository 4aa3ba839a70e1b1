/*
 * Object job summary report screen built on the shared report fragment. loadData asks the view
 * model for job summaries over the date range and the vehicles held in vehicleIds. The fragment
 * listens to its own filter dialog, so applyFilter stores the chosen vehicles and reloads. refresh
 * either loads at once or, with direct load off, shows the filter dialog first. Rows go to a
 * report table and no list adapter is created.
 */
package report.objectjob;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.playback.ReportAdapter;
import app.report.base.BaseReportFragment;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.List;

import dialog.LoadingDialog;
import filter.FilterDialog;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import session.AppSession;
import table.ReportTable;

import welratec.trakzee.models.ObjectJobSummaryItem;
import welratec.trakzee.reports.objectjob.ObjectJobDetailActivity;

public final class ObjectJobSummaryFragment extends BaseReportFragment<ObjectJobSummaryItem> implements FilterDialog.FilterDialogListener {

    /**
     * Starts as "0" and changes only in applyFilter; every load sends it.
     */
    private String vehicleIds = "0";
    private String jobStatus = "Open";

    @NonNull
    @Override
    public String getReportKey() {
        return "object_job_summary";
    }

    @NonNull
    @Override
    public String getFirstColumnTitle() {
        return requireActivity().getString(R.string.master_object);
    }

    /**
     * The request carries no filter option, only the date range and vehicle ids.
     */
    @Override
    public void loadData() {
        super.loadData();
        getViewModel().loadObjectJobSummary(getFromCalendar(), getToCalendar(), vehicleIds);
    }

    /**
     * Only the item goes to the detail screen, through the base class's createIntent helper.
     */
    public void openDetail(@NonNull ObjectJobSummaryItem objectSummaryData) {
        startActivity(createIntent(ObjectJobDetailActivity.class).putExtra("objectSummaryData", objectSummaryData));
    }

    @Override
    public void applyFilter(@NonNull String companyIds, @NonNull String branchIds, @NonNull String vehicleIds) {
        this.vehicleIds = vehicleIds;
        loadData();
    }

    @NonNull
    @Override
    public LoadingDialog createFilterDialog() {
        // This fragment receives applyFilter, which reloads with the chosen vehicles.
        return new FilterDialog(requireActivity(), this);
    }

    @NonNull
    @Override
    public String getMenuId() {
        return "2957";
    }

    @NonNull
    @Override
    public String getScreenId() {
        return "2958";
    }

    @NonNull
    @Override
    public String getReportTitle() {
        return requireActivity().getString(R.string.object_job_summary);
    }

    @NonNull
    @Override
    public String getCategory() {
        return "Overview";
    }

    /**
     * With direct load off, nothing loads until the filter dialog returns through applyFilter;
     * with no dialog, nothing happens.
     */
    @Override
    public void refresh() {
        if (AppSession.isDirectLoadEnabled()) {
            loadData();
        } else {
            LoadingDialog filterDialog = getFilterDialog();
            if (filterDialog != null) {
                filterDialog.show();
            }
        }
    }

    @NonNull
    @Override
    public ArrayList buildTitleItems(List headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        ObjectJobSummaryItem.Companion companion = ObjectJobSummaryItem.Companion;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return companion.getTitleItems(activity, headers);
    }

    @NonNull
    @Override
    public ReportTable createTable(@NonNull FixTableLayout fixTableLayout, @NonNull ArrayList titleItems, @NonNull ArrayList bottomTextItems, @NonNull String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        return new ReportTable(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Nullable
    @Override
    public ReportAdapter createAdapter() {
        // No list adapter is supplied; rows are shown through the table from createTable.
        return null;
    }

    @NonNull
    @Override
    public String getSubtitle() {
        // Uses the same string resource as the report title.
        String string = requireActivity().getString(R.string.object_job_summary);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr\u2026tring.object_job_summary)");
        return string;
    }

    @NonNull
    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        // Reuses another report's shimmer card layout, with the count 6.
        return new Pair<>(R.layout.lay_acmisuse_summary_card_shimmer_item, 6);
    }
}
