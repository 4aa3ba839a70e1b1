/*
 * Immobilize summary screen on the shared report fragment, declared with raw types instead of a
 * row model. Loading sends the date range and the vehicle ids from the filter dialog to the view
 * model. applyFilter stores the chosen ids and reloads. refresh either loads at once or opens the
 * filter dialog, depending on the session's direct-load setting. openDetail casts each row to
 * ImmobilizeItem and starts the detail activity with it.
 */
package app.report.immobilize;

import androidx.fragment.app.FragmentActivity;

import app.playback.ReportAdapter;
import app.report.base.BaseReportFragment;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import dialog.LoadingDialog;

import filter.FilterDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.ReportItem;

import session.AppSession;

import table.ReportTable;

import welratec.trakzee.models.ImmobilizeItem;
import welratec.trakzee.reports.immobilize.ImmobilizeDetailActivity;

public final class ImmobilizeSummaryFragment extends BaseReportFragment implements FilterDialog.FilterDialogListener {
    /**
     * Starts as "0", so loads made before any filter is applied send that value instead of null.
     */
    private String vehicleIds = "0";

    @Override
    public void loadData() {
        super.loadData();
        // No filter option is passed here; the request takes only the range and the vehicle ids.
        getViewModel().loadImmobilizeSummary(getFromCalendar(), getToCalendar(), vehicleIds);
    }

    @Override
    public String getReportTitle() {
        String string = requireActivity().getString(R.string.immobilize_summary);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr\u2026tring.immobilize_summary)");
        return string;
    }

    @Override
    public FilterDialog createFilterDialog() {
        FragmentActivity fragmentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        // The menu id string is parsed to an int for the dialog, so getMenuId has to stay numeric
        // or parseInt throws NumberFormatException.
        return new FilterDialog(fragmentActivity, this, Integer.parseInt(getMenuId()));
    }

    @Override
    public boolean isFilterEnabled() {
        return true;
    }

    @Override
    public ArrayList buildTitleItems(List headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        ImmobilizeItem.Companion companion = ImmobilizeItem.Companion;
        FragmentActivity fragmentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        // Column titles are built by ImmobilizeItem's companion from the given headers with the
        // activity as context.
        return companion.getTitleItems(fragmentActivity, headers);
    }

    @Override
    public String getReportKey() {
        return "immobilize_summery";
    }

    @Override
    public String getFirstColumnTitle() {
        // The fragment's own getString is used here, which also needs the fragment to be attached.
        String string = getString(R.string.master_object);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.master_object)");
        return string;
    }

    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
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
        return "2395";
    }

    @Override
    public void refresh() {
        // With direct load on, data loads at once. Otherwise the filter dialog is shown instead,
        // and if no dialog exists nothing happens.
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
        return "2394";
    }

    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(R.string.immobilize_summary);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr\u2026tring.immobilize_summary)");
        return string;
    }

    @Override
    public ReportAdapter createAdapter() {
        return null;
    }

    public void openImmobilizeDetail(ImmobilizeItem item) {
        // The intent comes from the base createIntent for the detail activity, and the row goes
        // under the immobilizeSummaryData key.
        startActivity(createIntent(ImmobilizeDetailActivity.class).putExtra("immobilizeSummaryData", item));
    }

    // Forwards the untyped contract call to the typed handler.
    @Override
    public void openDetail(ReportItem item) {
        // The cast throws ClassCastException if a row of any other type reaches this method.
        openImmobilizeDetail((ImmobilizeItem) item);
    }
}
