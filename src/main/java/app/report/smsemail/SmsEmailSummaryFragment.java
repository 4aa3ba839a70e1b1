/*
 * SMS and email summary screen on the shared report fragment. Loading sends the date range, the
 * vehicle ids chosen in the filter dialog and the base filter option to the view model. The dialog
 * calls back into applyFilter, which stores the ids and reloads. refresh loads at once only when
 * the session allows direct loading and otherwise opens the filter dialog. Rows are
 * SMSEmailSummayModel items, and openDetail starts the detail activity with the row and the
 * current period.
 */
package app.report.smsemail;

import adapter.SmsEmailAdapter;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.report.base.BaseReportFragment;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import dialog.LoadingDialog;

import filter.FilterDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import session.AppSession;

import table.ReportTable;

import title.TitleItem;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.SMSEmailSummayModel;
import welratec.trakzee.reports.smsemail.SMSEmailDetailActivity;

public final class SmsEmailSummaryFragment extends BaseReportFragment<SMSEmailSummayModel> implements FilterDialog.FilterDialogListener {

    /**
     * Set only in applyFilter, so it is null for any load made before a filter has been chosen.
     */
    private String vehicleIds;

    @Override
    public void loadData() {
        // The base class's loading runs before the SMS and email request, which uses the current
        // range, ids and filter option.
        super.loadData();
        getViewModel().loadSmsEmailSummary(getFromCalendar(), getToCalendar(), vehicleIds, getFilterOption());
    }

    @Override
    public String getReportTitle() {
        String string = requireActivity().getString(R.string.sms_email_summary);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr\u2026string.sms_email_summary)");
        return string;
    }

    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        // This report uses its own placeholder card layout, paired with 8 rather than the default
        // 4.
        return new Pair<>(R.layout.lay_smsemail_summary_card_shimmer_item, 8);
    }

    @Override
    public LoadingDialog createFilterDialog() {
        FragmentActivity fragmentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        // Passing this fragment as the listener routes the dialog's result to applyFilter.
        return new FilterDialog(fragmentActivity, this);
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        SMSEmailSummayModel.Companion companion = SMSEmailSummayModel.Companion;
        FragmentActivity fragmentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        // The model's companion builds the column titles from the given headers, with the activity
        // as context.
        return companion.getTitleItems(fragmentActivity, headers);
    }

    @Override
    public String getReportKey() {
        return "sms_email_summary";
    }

    @Override
    public String getFirstColumnTitle() {
        String string = requireActivity().getString(R.string.master_object);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr\u2026g(R.string.master_object)");
        return string;
    }

    @Override
    public ReportTable<SMSEmailSummayModel> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleIds) {
        Intrinsics.checkNotNullParameter(companyIds, "companyIds");
        Intrinsics.checkNotNullParameter(branchIds, "branchIds");
        Intrinsics.checkNotNullParameter(vehicleIds, "vehicleIds");
        this.vehicleIds = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public String getScreenId() {
        return "1245";
    }

    @Override
    public void refresh() {
        // The session setting decides the path: load immediately, or show the filter dialog first.
        // A missing dialog leaves the screen unchanged.
        if (AppSession.isDirectLoadEnabled()) {
            loadData();
        } else {
            LoadingDialog filterDialog = getFilterDialog();
            if (filterDialog != null) {
                filterDialog.show();
            }
        }
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getMenuId() {
        return "1244";
    }

    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(R.string.sms_email_summary);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr\u2026string.sms_email_summary)");
        return string;
    }

    @Override
    public SmsEmailAdapter createAdapter() {
        return new SmsEmailAdapter();
    }

    @Override
    public void openDetail(SMSEmailSummayModel item) {
        Intent intent = new Intent(getActivity(), SMSEmailDetailActivity.class);
        // The row goes under the travelSummaryData key, so the detail screen has to read it under
        // that same name.
        intent.putExtra("travelSummaryData", item);
        // The range bounds are epoch milliseconds from the calendars; with the date position they
        // carry this summary's period to the detail screen.
        intent.putExtra("from", getFromCalendar().getTime().getTime());
        intent.putExtra("to", getToCalendar().getTime().getTime());
        intent.putExtra("datePosition", getDatePosition());
        startActivity(intent);
        // The host activity's search query is cleared once the detail screen has been started.
        getHostActivity().setSearchQuery("");
    }
}
