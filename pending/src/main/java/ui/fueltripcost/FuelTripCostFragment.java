package ui.fueltripcost;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.report.base.BaseReportFragment;

import com.trackingsrl.plutusfm.R;
import com.welratec.report.overview.FixTableLayout;

import dialogs.LoadingDialog;

import filter.FuelTripAdapter;

import fueltrip.FuelTripTable;

import java.util.ArrayList;
import java.util.List;

import reportfooter.FuelTripFooter;

import session.AppSession;

import tablemodel.TitleItem;

import welratec.trakzee.main.PlaybackActivity;
import welratec.trakzee.models.FuelTripSummaryItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.reports.fueltripcostsummary.FuelTripDetailActivity;

public final class FuelTripCostFragment extends BaseReportFragment<FuelTripSummaryItem> implements FuelTripAdapter.Listener, FuelTripTable.FilterListener {
    /**
     * This holds the filter choice as a decimal string, e.g. option 2 is stored as "2". It stays
     * "" until the first filter.
     */
    private String selectedOption = "";
    /**
     * This starts as null, not "" as in the other reports, so a load before any filter passes null
     * for the vehicle ids.
     */
    private String vehicleIds;

    @Override // app.report.base.BaseReportFragment
    public FuelTripTable createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
        // This fragment is passed as the table's FilterListener.
        return new FuelTripTable(fixTableLayout, titleItems, bottomTextItems, cornerText, this);
    }

    @Override
    public void openDetail(FuelTripSummaryItem item) {
        startActivity(new Intent(getActivity(), FuelTripDetailActivity.class)
                .putExtra("fuelTripSummaryData", item)
                .putExtra("from", getFrom().getTimeInMillis())
                .putExtra("to", getTo().getTimeInMillis())
                .putExtra("datePosition", getDatePosition()));
        // Clears the shared selected position once the detail screen is launched, so the list does
        // not keep the tapped row.
        getSharedViewModel().setSelectedPosition("");
    }

    @Override
    public void loadData() {
        super.loadData();
        // Unlike the sibling reports, this also sends the base class's current IMEI and the filter
        // option.
        getViewModel().getFuelTripCostSummary(getFrom(), getTo(), vehicleIds, getCurrentImeiForReport(), selectedOption);
    }

    @Override
    public String getTitle() {
        String string = requireActivity().getString(R.string.TRIP_FUEL_COST);
        return string;
    }

    @Override
    public tc.m_2<Integer, Integer> getShimmerConfig() {
        return new tc.m_2<>(R.layout.lay_fuel_trip_summary_card_shimmer_item, 4);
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
    public String getMasterObjectLabel() {
        String string = requireActivity().getString(R.string.master_object);
        return string;
    }

    @Override
    public String getReportId() {
        return "3288";
    }

    @Override
    public void onFilterApplied(String companyIds, String branchIds, String vehicleIds, int selectedOption) {
        // Both fields must be set before loadData(), which reads them.
        this.vehicleIds = vehicleIds;
        this.selectedOption = String.valueOf(selectedOption);
        requireActivity().invalidateOptionsMenu();
        trackAction("Filter");
        loadData();
        logEvent("report_filter", getReportKey());
    }

    @Override
    public void onRefreshClicked() {
        if (AppSession.Companion.isInternetAvailable()) {
            loadData();
        } else {
            LoadingDialog dialog = getLoadingDialog();
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @Override
    public void openPlayback(FuelTripSummaryItem item) {
        // Playback gets the vehicle, its unit and type, and the same range in epoch milliseconds.
        // The fromTripDetail flag is always true here, and no date preset position is sent.
        startActivity(new Intent(getActivity(), PlaybackActivity.class)
                .putExtra("vehicleId", item.getVehicleId())
                .putExtra("speedUnit", item.getSpedUnit())
                .putExtra("vehicleType", item.getVehicleType())
                .putExtra("fromTripDetail", true)
                .putExtra("from", getFrom().getTimeInMillis())
                .putExtra("to", getTo().getTimeInMillis()));
    }

    @Override
    public String getSectionName() {
        return "Overview";
    }

    @Override
    public String getPageId() {
        return "3287";
    }

    @Override
    public String getToolbarTitle() {
        String string = requireActivity().getString(R.string.fuel_trip_cost_summary);
        return string;
    }

    @Override
    public FuelTripFooter getSummaryFooter() {
        return new FuelTripFooter(this);
    }

    @Override
    public FuelTripAdapter createAdapter() {
        FragmentActivity activity = requireActivity();
        return new FuelTripAdapter(activity, this);
    }
}
