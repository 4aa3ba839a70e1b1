/*
 * Fuel economy summary report screen built on the shared report fragment: it supplies the report's
 * keys, titles, adapter and table, and asks the view model for data over the chosen date range.
 * The vehicle selection lives in vehicleIds, which starts as "0" until applyFilter replaces it.
 * This fragment is also the filter dialog's listener, so a confirmed filter comes back through
 * applyFilter and ends in loadData. openDetail starts the detail screen with the item and the same
 * date range.
 */
package report.fueleconomy;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.report.base.BaseReportFragment;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.List;

import adapter.SummaryAdapter;
import dialog.LoadingDialog;
import filter.FilterDialog;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import session.AppSession;
import table.ReportTable;
import title.TitleItem;

import welratec.trakzee.models.FuelEconomySummaryItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.reports.fueleconomy.FuelEconomyDetailActivity;

public final class FuelEconomySummaryFragment extends BaseReportFragment<FuelEconomySummaryItem> implements FilterDialog.FilterDialogListener {

    /**
     * Vehicle selection sent with every load; applyFilter overwrites it and nothing else changes
     * it.
     */
    private String vehicleIds = "0";

    @NonNull
    @Override
    public String getReportKey() {
        return "fuel_economy_summary";
    }

    @NonNull
    @Override
    public String getFirstColumnTitle() {
        return requireActivity().getString(R.string.master_object);
    }

    @Override
    public void refresh() {
        // With direct load off, nothing loads here: the filter dialog is shown and applyFilter
        // triggers the load. If no dialog exists, refresh does nothing.
        if (AppSession.isDirectLoadEnabled()) {
            loadData();
        } else {
            LoadingDialog filterDialog = getFilterDialog();
            if (filterDialog != null) {
                filterDialog.show();
            }
        }
    }

    /**
     * The base load runs first, then the view model request with the date range, vehicles and the
     * base class's filter option.
     */
    @Override
    public void loadData() {
        super.loadData();
        getViewModel().loadFuelEconomySummary(getFromCalendar(), getToCalendar(), vehicleIds, getFilterOption());
    }

    /**
     * Only the vehicle ids are kept; the company and branch ids are ignored.
     */
    @Override
    public void applyFilter(@NonNull String companyIds, @NonNull String branchIds, @NonNull String vehicleIds) {
        // Stored before loadData so the reload uses the new selection.
        this.vehicleIds = vehicleIds;
        // Rebuilds the options menu after a filter is applied.
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        loadData();
        // The filter event is logged after the load request, tagged with this report's key.
        logEvent("report_filter", getReportKey());
    }

    @Override
    public void openDetail(FuelEconomySummaryItem item) {
        // Both dates go as epoch milliseconds, taken from Calendar.getTime().getTime().
        startActivity(new Intent(getActivity(), FuelEconomyDetailActivity.class)
                .putExtra("fuelTripSummaryData", item)
                .putExtra("from", getFromCalendar().getTime().getTime())
                .putExtra("to", getToCalendar().getTime().getTime())
                .putExtra("datePosition", getDatePosition())
        );
        // The search text is reset only after the detail screen has been started.
        getHostActivity().setSearchQuery("");
    }

    @NonNull
    @Override
    public String getMenuId() {
        return "3037";
    }

    @NonNull
    @Override
    public String getScreenId() {
        return "3036";
    }

    @NonNull
    @Override
    public String getReportTitle() {
        return requireActivity().getString(R.string.fuel_economy_summary);
    }

    @NonNull
    @Override
    public String getCategory() {
        return "Overview";
    }

    @NonNull
    @Override
    public SummaryAdapter createAdapter() {
        return new SummaryAdapter();
    }

    @NonNull
    @Override
    public FilterDialog createFilterDialog() {
        // This fragment is the listener, so applying the filter ends in applyFilter.
        return new FilterDialog(requireActivity(), this);
    }

    @NonNull
    @Override
    public String getSubtitle() {
        String string = requireActivity().getString(R.string.FUEL_ECONOMY_SUMMARY);
        // Throws NullPointerException if the string lookup returned null, so the method never
        // returns null.
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr\u2026ing.FUEL_ECONOMY_SUMMARY)");
        return string;
    }

    @NonNull
    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        // Pairs the placeholder card layout with the count 3.
        return new Pair<>(R.layout.lay_fuel_economy_summary_card_shimmer_item, 3);
    }

    @NonNull
    @Override
    public ArrayList<TitleItem> buildTitleItems(@NonNull List<Header> headers) {
        // Passes the headers and the activity to the item model, which builds the column titles.
        Intrinsics.checkNotNullParameter(headers, "headers");
        FuelEconomySummaryItem.Companion companion = FuelEconomySummaryItem.Companion;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return companion.getTitleItems(activity, headers);
    }

    @NonNull
    @Override
    public ReportTable<FuelEconomySummaryItem> createTable(@NonNull FixTableLayout fixTableLayout, @NonNull ArrayList<TitleItem> titleItems, @NonNull ArrayList<TitleItem> bottomTextItems, @NonNull String cornerText) {
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titleItems, "titleItems");
        Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        // Builds the plain report table with no row listener attached here.
        return new ReportTable<>(fixTableLayout, titleItems, bottomTextItems, cornerText);
    }

    /**
     * Reports false to the base class, yet refresh can still show the filter dialog when direct
     * load is off.
     */
    @Override
    public boolean isFilterEnabled() {
        return false;
    }
}
