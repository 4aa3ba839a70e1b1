package ui.tripev;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.report.base.BaseReportFragment;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import dialogs.LoadingDialog;

import filter.FilterDialog;

import java.util.ArrayList;
import java.util.List;

import reporttable.ReportTable;

import session.AppSession;

import tablemodel.TitleItem;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.TripEVSummaryItem;
import welratec.trakzee.reports.tripev.TripEVDetailActivity;

public final class TripEVSummaryFragment extends BaseReportFragment<TripEVSummaryItem> implements FilterDialog.FilterDialogListener {
    private String vehicleIds = "";

    @Override
    public void openDetail(TripEVSummaryItem item) {
        // The detail screen gets the row, the range as epoch milliseconds and the date preset
        // position.
        startActivity(new Intent(getActivity(), TripEVDetailActivity.class)
                .putExtra("tripSummaryData", item)
                .putExtra("from", getFrom().getTimeInMillis())
                .putExtra("to", getTo().getTimeInMillis())
                .putExtra("datePosition", getDatePosition()));
        // Clears the shared selected position after launching the detail screen.
        getSharedViewModel().setSelectedPosition("");
    }

    @Override
    public void loadData() {
        super.loadData();
        // This literal equals getPageId(), so change both together. vehicleIds is empty until a
        // filter is applied.
        getViewModel().getTripEVSummary(getFrom(), getTo(), vehicleIds, "3506");
    }

    @Override
    public String getTitle() {
        String string = requireActivity().getString(R.string.TRIP_SUMMARY);
        return string;
    }

    @Override
    public tc.m_2<Integer, Integer> getShimmerConfig() {
        return new tc.m_2<>(R.layout.lay_trip_summary_card_shimmer_item, 6);
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        TripEVSummaryItem.Companion companion = TripEVSummaryItem.Companion;
        FragmentActivity activity = requireActivity();
        return companion.getTitleItems(activity, headers);
    }

    @Override
    public String getReportKey() {
        return "trip_ev_summary";
    }

    @Override
    public String getMasterObjectLabel() {
        String string = requireActivity().getString(R.string.master_object);
        return string;
    }

    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    @Override
    public void onFilterApplied(String companyIds, String branchIds, String vehicleIds) {
        // Store the ids first, because loadData() reads this field. The filter action is tracked
        // before the reload starts.
        this.vehicleIds = vehicleIds;
        requireActivity().invalidateOptionsMenu();
        trackAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public String getReportId() {
        return "3507";
    }

    @Override
    public void onRefreshClicked() {
        if (AppSession.Companion.isInternetAvailable()) {
            // When offline, nothing is requested. The loading dialog is shown only if the base
            // class returns one.
            loadData();
        } else {
            LoadingDialog dialog = getLoadingDialog();
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @Override
    public String getSectionName() {
        return "Overview";
    }

    @Override
    public String getPageId() {
        return "3506";
    }

    @Override
    public String getToolbarTitle() {
        String string = requireActivity().getString(R.string.trip_summary);
        return string;
    }

    /**
     * This report has no footer, so this always returns null.
     */
    @Override
    public Void getSummaryFooter() {
        return null;
    }

    @Override
    public FilterDialog createAdapter() {
        FragmentActivity activity = requireActivity();
        // mask 28 leaves the last three constructor arguments at their defaults
        return new FilterDialog(activity, this, 0, false, 0, 28, null);
    }
}
