/*
 * Today's job status report screen built on the shared report fragment, showing rows in a summary
 * table that calls back into this fragment as its listener. loadData requests job status for the
 * date range with no vehicle filter. refresh always loads directly and then hides and disables the
 * filter controls, so the filter dialog is never shown by this class's code. openDetail starts the
 * status detail screen with the item, both dates and the date position.
 */
package report.todaysjob;

import android.content.Intent;
import android.view.MenuItem;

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
import tables.SummaryTable;
import title.TitleItem;

import org.jetbrains.annotations.NotNull;

import welratec.trakzee.models.TodaysJobSummaryItem;
import welratec.trakzee.reports.todaysjobstatus.TodayJobStatusDetailActivity;

public final class TodaysJobSummaryFragment extends BaseReportFragment<TodaysJobSummaryItem> implements SummaryTable.Listener {


    @NonNull
    @Override
    public String getReportKey() {
        // Key used by the base class to tell this report apart; it contains an apostrophe.
        return "today's_job_status";
    }

    @NonNull
    @Override
    public String getFirstColumnTitle() {
        // Throws NullPointerException if the string lookup gives null.
        String string = requireActivity().getString(R.string.job);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getString(R.string.job)");
        return string;
    }

    @Override
    public void loadData() {
        super.loadData();
        // No vehicle ids or filter option are sent, only the date range.
        getViewModel().loadTodaysJobStatus(getFromCalendar(), getToCalendar());
    }

    @Override
    public void openDetail(@NonNull TodaysJobSummaryItem overviewScreenIntentData) {
        // Dates are passed as epoch milliseconds along with the selected date position.
        startActivity(new Intent(getActivity(), TodayJobStatusDetailActivity.class)
                .putExtra("overviewScreenIntentData", overviewScreenIntentData)
                .putExtra("from", getFromCalendar().getTime().getTime())
                .putExtra("to", getToCalendar().getTime().getTime())
                .putExtra("datePosition", getDatePosition())
        );
    }

    @NonNull
    @Override
    public String getMenuId() {
        return "2956";
    }

    /**
     * The load starts first; then the filter menu item, when it exists, is hidden and filtering is
     * switched off before the toolbar is redrawn.
     */
    @Override
    public void refresh() {
        loadData();
        MenuItem item = getFilterMenuItem();
        if (item != null) {
            item.setVisible(false);
        }
        setFilterEnabled(false);
        updateToolbar();
    }

    @NonNull
    @Override
    public String getScreenId() {
        return "2971";
    }

    @NonNull
    @Override
    public String getReportTitle() {
        return requireActivity().getString(R.string.todays_job_status);
    }

    @NonNull
    @Override
    public String getCategory() {
        return "Overview";
    }

    @NonNull
    @Override
    public ArrayList buildTitleItems(List headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        TodaysJobSummaryItem.Companion companion = TodaysJobSummaryItem.Companion;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return companion.getTitleItems(activity, headers);
    }

    @NonNull
    @Override
    public SummaryTable createTable(@NonNull FixTableLayout fixTableLayout, @NotNull ArrayList<TitleItem> titleItems, @NotNull ArrayList<TitleItem> bottomTextItems, @NonNull String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        // Passing this fragment makes it the table's listener, through the SummaryTable.Listener
        // interface it implements.
        return new SummaryTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Nullable
    @Override
    public ReportAdapter createAdapter() {
        // Returns no list adapter; the summary table shows the rows.
        return null;
    }

    @NonNull
    @Override
    public LoadingDialog createFilterDialog() {
        // Built with a null listener, so no filter result is routed back into this fragment.
        return new FilterDialog(requireActivity(), null);
    }

    @NonNull
    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(R.string.todays_job_status);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr\u2026string.todays_job_status)");
        return string;
    }

    @NonNull
    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        // Placeholder card layout shown with the count 6.
        return new Pair<>(R.layout.lay_acmisuse_summary_card_shimmer_item, 6);
    }
}
