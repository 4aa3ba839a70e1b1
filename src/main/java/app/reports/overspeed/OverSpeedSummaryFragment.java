/*
 * Configures the shared report screen for an over-speed summary, using a speed-limit filter dialog
 * instead of the plain one. The dialog reports vehicle ids, a speed limit id and its value. These
 * are kept in fields, sent with the base date range on every load, and forwarded to the detail
 * screen so it uses the same limit. Refresh either loads at once or reopens the filter dialog,
 * depending on a session flag. The base fragment is extended without a type argument, so rows are
 * cast to the summary item before details open.
 */
package app.reports.overspeed;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import app.playback.ReportAdapter;
import app.report.base.BaseReportFragment;

import table.ReportTable;

import dialog.LoadingDialog;

import model.ReportItem;

import session.AppSession;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import welratec.trakzee.models.OverSpeedSummaryItem;
import welratec.trakzee.reports.overspeed.OverSpeedDetailActivity;

import filter.SpeedLimitFilterDialog;

public final class OverSpeedSummaryFragment extends BaseReportFragment implements SpeedLimitFilterDialog.SpeedLimitFilterListener {
    /**
     * Filter values used before any dialog is applied: an empty vehicle id, and "0" for both the
     * speed limit id and its value.
     */
    private String selectedVehicleId = "";
    private String status = "Open";
    private String speedLimit = "0";
    private String speedLimitValue = "0";

    @Override
    public String getMenuId() {
        return "2655";
    }

    @Override
    public String getScreenId() {
        return "2656";
    }

    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(R.string.overspeed_summary);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…string.overspeed_summary)");
        return string;
    }

    /**
     * Returns null, so this report builds no card adapter.
     */
    @Override
    public ReportAdapter createAdapter() {
        return null;
    }

    @Override
    public String getReportKey() {
        return "over_speed_summary";
    }

    @Override
    public String getReportTitle() {
        String string = requireActivity().getString(R.string.overspeeds);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getString(R.string.overspeeds)");
        return string;
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getFirstColumnTitle() {
        String string = requireActivity().getString(R.string.master_object);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr…g(R.string.master_object)");
        return string;
    }

    @Override
    public LoadingDialog createFilterDialog() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // This fragment is passed as the dialog's listener, so the dialog's apply action calls
        // back into applyFilter below.
        return new SpeedLimitFilterDialog(requireActivity, this);
    }

    @Override
    public void applyFilter(String companyIds, String branchIds, String vehicleIds, String speedLimitId, String selectedSpeedLimitValue) {
        Intrinsics.checkNotNullParameter(companyIds, "companyIds");
        Intrinsics.checkNotNullParameter(branchIds, "branchIds");
        Intrinsics.checkNotNullParameter(vehicleIds, "vehicleIds");
        Intrinsics.checkNotNullParameter(speedLimitId, "speedLimitId");
        Intrinsics.checkNotNullParameter(selectedSpeedLimitValue, "selectedSpeedLimitValue");
        Log.e("TAG", "onFilterApply: " + speedLimitId + " " + selectedSpeedLimitValue);
        // The three values that loads use are stored before loadData runs, so the request picks
        // them up. Company and branch ids are not kept.
        this.selectedVehicleId = vehicleIds;
        this.speedLimit = speedLimitId;
        this.speedLimitValue = selectedSpeedLimitValue;
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Argument order: the date range, then vehicle id, speed limit id and speed limit value.
        getViewModel().loadOverSpeedSummary(getFromCalendar(), getToCalendar(), this.selectedVehicleId, this.speedLimit, this.speedLimitValue);
    }

    @Override
    public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        // The table is typed to the summary item here, even though the method's declared parameter
        // and return types are raw.
        ReportTable<OverSpeedSummaryItem> reportTable = new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
        return reportTable;
    }

    @Override
    public ArrayList buildTitleItems(List headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        OverSpeedSummaryItem.Companion companion = OverSpeedSummaryItem.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        return companion.getTitleItems(requireActivity, headers);
    }

    @Override
    public void refresh() {
        // With direct load on, refresh fetches using the current filter fields. Otherwise it shows
        // the filter dialog if one exists, and the load then comes from applyFilter.
        if (AppSession.isDirectLoadEnabled()) {
            loadData();
            return;
        }
        LoadingDialog filterDialog = getFilterDialog();
        if (filterDialog != null) {
            filterDialog.show();
        }
    }

    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        // Placeholder card layout, shown as six copies while loading.
        return new Pair<>(Integer.valueOf(R.layout.lay_acmisuse_summary_card_shimmer_item), 6);
    }

    // The base fragment is used without a type argument, so rows arrive as ReportItem
    @Override
    public void openDetail(ReportItem item) {
        // The cast throws ClassCastException if a row of any other type reaches this method.
        openDetail((OverSpeedSummaryItem) item);
    }

    public void openDetail(OverSpeedSummaryItem overSpeedSummaryItem) {
        // The speed limit id and value go along with the row and the period in epoch milliseconds,
        // so the detail screen queries with the same filter.
        startActivity(new Intent(getActivity(), OverSpeedDetailActivity.class).putExtra("overspeedSummaryData", overSpeedSummaryItem).putExtra("speedLimit", this.speedLimit).putExtra("speedLimitValue", this.speedLimitValue).putExtra("from", getFromCalendar().getTime().getTime()).putExtra("to", getToCalendar().getTime().getTime()).putExtra("datePosition", getDatePosition()));
    }
}
