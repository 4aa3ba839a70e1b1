/*
 * Shows a vehicle tire allocation summary as a table filled through the base fragment's view
 * model, with shimmer placeholder cards while data loads. The filter dialog calls applyFilter with
 * company, branch and vehicle ids, which are stored and then sent by loadData to
 * getVehicleTireSummary. openDetail starts the TireEvents activity with the chosen row's model,
 * and refresh turns the shimmer on before loading or showing the filter dialog.
 */
package app.report.tireallocation;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.report.base.BaseReportFragment;

import table.ReportTable;
import dialog.LoadingDialog;
import title.TitleItem;
import session.AppSession;
import kotlin.jvm.internal.Intrinsics;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.VehicleTireAllocationTireSummaryModel;
import welratec.trakzee.reports.vehicletireallocation.TireEvents;

import adapter.PlaceholderView;

import filter.FilterDialog;

public final class TireAllocationSummaryFragment
    extends BaseReportFragment<VehicleTireAllocationTireSummaryModel>
    implements FilterDialog.FilterDialogListener {

  /**
   * These three ids start as "0" and are what loadData sends until applyFilter replaces them
   * together.
   */
  private String companyIds = "0";

  private String branchIds = "0";

  private String vehicleIds = "0";

  @Override
  public void openDetail(VehicleTireAllocationTireSummaryModel model) {
    // The model travels in the "dataItem" extra, and no result is read back from TireEvents.
    startActivity(new Intent(requireActivity(), TireEvents.class).putExtra("dataItem", model));
  }

  @Override
  public void loadData() {
    super.loadData();
    // super.loadData runs first, then the request uses the currently stored filter ids.
    getViewModel().getVehicleTireSummary(companyIds,branchIds,vehicleIds);
  }

  @Override
  public String getReportTitle() {
    String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.vehicle_tire);
    Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getString(R.string.vehicle_tire)");
    return string;
  }

  @Override
  public Pair<Integer, Integer> getShimmerLayout() {
    // Pairs the shimmer card layout with the number 5, which the base fragment receives alongside
    // it.
    return new Pair<>(com.trackingsrl.plutusfm.R.layout.lay_vehicle_tire_summary_card_shimmer_item, 5);
  }

  @Override
  public ArrayList<TitleItem> buildTitleItems(List<Header> headers) {
    Intrinsics.checkNotNullParameter(headers, "headers");
    VehicleTireAllocationTireSummaryModel.Companion companion = VehicleTireAllocationTireSummaryModel.Companion;
    FragmentActivity requireActivity = requireActivity();
    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
    return companion.getTitleItems(requireActivity, headers);
  }

  @Override
  public String getReportKey() {
    return "vehicle_tire_allocation_summary";
  }

  @Override
  public String getFirstColumnTitle() {
    String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.vehicle);
    Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getString(R.string.vehicle)");
    return string;
  }

  @Override
  public ReportTable<VehicleTireAllocationTireSummaryModel> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
    Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
    Intrinsics.checkNotNullParameter(titleItems, "titleItems");
    Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
    Intrinsics.checkNotNullParameter(cornerText, "cornerText");
    // Builds a plain ReportTable that receives the bottom text items and takes no listener.
    return new ReportTable(fixTableLayout, titleItems, bottomTextItems, cornerText);
  }

  @Override
  public void applyFilter(String companyIds, String branchIds, String vehicleIds) {
    Intrinsics.checkNotNullParameter(companyIds, "companyIds");
    Intrinsics.checkNotNullParameter(branchIds, "branchIds");
    Intrinsics.checkNotNullParameter(vehicleIds, "vehicleIds");
    // Ids are stored before loadData so the reload reads them; invalidateOptionsMenu makes the
    // activity rebuild its menu, and the two log calls bracket the load.
    this.companyIds = companyIds;
    this.branchIds = branchIds;
    this.vehicleIds = vehicleIds;
    requireActivity().invalidateOptionsMenu();
    logAction("Filter");
    loadData();
    logEvent("report_filter", getReportKey());
  }

  @Override
  public String getScreenId() {
    return "2928";
  }

  @Override
  public void refresh() {
    // The shimmer is switched on before either branch, so it also shows when only the filter
    // dialog opens.
    setShimmerVisible(true);
    // Either load straight away or ask for a filter first
    if (AppSession.isDirectLoadEnabled()) {
      loadData();
    } else {
      // A null dialog means this refresh neither loads nor shows anything, though the shimmer
      // stays on.
      LoadingDialog dialog = this.getFilterDialog();
      if (dialog != null) {
        dialog.show();
      }
    }
  }

  @Override
  public String getCategory() {
    return "Overview";
  }

  @Override
  public String getMenuId() {
    // Differs from getScreenId, which returns "2928".
    return "2927";
  }

  @Override
  public String getSubtitle() {
    String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.vehicle_tire);
    Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getString(R.string.vehicle_tire)");
    return string;
  }

  @Override
  public PlaceholderView createAdapter() {
    // Returns a PlaceholderView as the adapter rather than null.
    return new PlaceholderView();
  }

  @Override
  public FilterDialog createFilterDialog() {
    FragmentActivity requireActivity = requireActivity();
    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
    return new FilterDialog(requireActivity, this);
  }
}
