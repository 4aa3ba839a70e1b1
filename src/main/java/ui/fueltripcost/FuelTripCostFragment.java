/*
 * Shows the fuel trip cost summary as a report inside the shared report fragment base. The state
 * has two parts, set together by onFilterApplied: vehicleIds from the filter and a selected option
 * number. Each loadData sends both, plus the current IMEI for the report, to the view model. This
 * fragment is the listener for both the filter adapter and the custom FuelTripTable. Through them
 * a row can open either the detail screen or playback. The footer is a FuelTripFooter bound to
 * this fragment.
 */
package ui.fueltripcost;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.report.base.BaseReportFragment;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import dialog.LoadingDialog;

import filter.FuelTripAdapter;

import fueltrip.FuelTripTable;

import java.util.ArrayList;
import java.util.List;

import reportfooter.FuelTripFooter;

import session.AppSession;

import kotlin.Pair;
import title.TitleItem;

import welratec.trakzee.main.PlaybackActivity;
import welratec.trakzee.models.FuelTripSummaryItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.reports.fueltripcostsummary.FuelTripDetailActivity;

public final class FuelTripCostFragment extends BaseReportFragment<FuelTripSummaryItem> implements FuelTripAdapter.Listener, FuelTripTable.FilterListener {
    /**
     * Stored as text, because the filter reports an int, for example 2, and it is saved as "2"
     * before being sent to the view model.
     */
    private String selectedOption = "";
    /**
     * Has no initializer, so it stays null until onFilterApplied runs.
     */
    private String vehicleIds;

    /**
     * Unlike the other reports, the table gets this fragment as its FilterListener, so table
     * actions call back into this class.
     */
    @Override
    public FuelTripTable createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        return new FuelTripTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    /**
     * Opens the detail activity with the tapped row, the current range in milliseconds and the
     * date position, then empties the host's search query.
     */
    @Override
    public void openDetail(FuelTripSummaryItem item) {
        startActivity(new Intent(getActivity(), FuelTripDetailActivity.class)
                .putExtra("fuelTripSummaryData", item)
                .putExtra("from", getFromCalendar().getTimeInMillis())
                .putExtra("to", getToCalendar().getTimeInMillis())
                .putExtra("datePosition", getDatePosition()));
        // Clears the search text once the detail screen is launched.
        getHostActivity().setSearchQuery("");
    }

    /**
     * Unlike the other summaries, no menu id is sent; instead it sends the current IMEI and the
     * selected option.
     */
    @Override
    public void loadData() {
        super.loadData();
        getViewModel().getFuelTripCostSummary(getFromCalendar(), getToCalendar(), vehicleIds, getCurrentImeiForReport(), selectedOption);
    }

    @Override
    public String getReportTitle() {
        return requireActivity().getString(R.string.TRIP_FUEL_COST);
    }

    @Override
    public Pair<Integer, Integer> getShimmerLayout() {
        return new Pair<>(R.layout.lay_fuel_trip_summary_card_shimmer_item, 4);
    }

    @Override
    public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
        FuelTripSummaryItem.Companion companion = FuelTripSummaryItem.Companion;
        FragmentActivity activity = requireActivity();
        return companion.getTitleItems(activity, headers);
    }

    @Override
    public String getReportKey() {
        return "fuel_trip_cost_summary";
    }

    @Override
    public String getFirstColumnTitle() {
        return requireActivity().getString(R.string.master_object);
    }

    @Override
    public String getScreenId() {
        return "3288";
    }

    /**
     * Both pieces of state are replaced before loadData runs, so the new request uses them. The
     * company and branch ids are discarded.
     */
    @Override
    public void onFilterApplied(String companyIds, String branchIds, String vehicleIds, int selectedOption) {
        this.vehicleIds = vehicleIds;
        this.selectedOption = String.valueOf(selectedOption);
        requireActivity().invalidateOptionsMenu();
        logAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }

    /**
     * With direct load on it requests at once; otherwise it only shows the filter dialog from the
     * base class, when one exists, and makes no request.
     */
    @Override
    public void refresh() {
        if (AppSession.isDirectLoadEnabled()) {
            loadData();
        } else {
            LoadingDialog dialog = getFilterDialog();
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Opens playback for the row's vehicle. It passes speed unit, vehicle type, a fromTripDetail
     * flag set to true and the current range; unlike openDetail, no date position is sent.
     */
    @Override
    public void openPlayback(FuelTripSummaryItem item) {
        startActivity(new Intent(getActivity(), PlaybackActivity.class)
                .putExtra("vehicleId", item.getVehicleId())
                .putExtra("speedUnit", item.getSpedUnit())
                .putExtra("vehicleType", item.getVehicleType())
                .putExtra("fromTripDetail", true)
                .putExtra("from", getFromCalendar().getTimeInMillis())
                .putExtra("to", getToCalendar().getTimeInMillis()));
    }

    @Override
    public String getCategory() {
        return "Overview";
    }

    @Override
    public String getMenuId() {
        return "3287";
    }

    @Override
    public String getSubtitle() {
        return requireActivity().getString(R.string.fuel_trip_cost_summary);
    }

    /**
     * A new footer is built on each call, bound to this fragment.
     */
    @Override
    public FuelTripFooter getFooter() {
        return new FuelTripFooter(this);
    }

    /**
     * The filter dialog is a FuelTripAdapter with this fragment as listener, so applying it ends
     * in onFilterApplied.
     */
    @Override
    public FuelTripAdapter createFilterDialog() {
        return new FuelTripAdapter(requireActivity(), this);
    }
}
