package app.report.tireallocation;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.report.base.BaseReportFragment;

import bb.ReportTable;
import bm.LoadingDialog;
import eb.TitleItem;
import eg.AppSession;
import fd.l_2;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.List;

import tc.m_2;

import welratec.trakzee.models.Header;
import welratec.trakzee.models.VehicleTireAllocationTireSummaryModel;
import welratec.trakzee.reports.vehicletireallocation.TireEvents;

import vf.PlaceholderView;

import zl.FilterDialog;

/**
 * Tire summary per vehicle; selecting a row opens its tire events.
 */
public final class TireAllocationSummaryFragment
    extends BaseReportFragment<VehicleTireAllocationTireSummaryModel>
    implements FilterDialog.FilterDialogListener {

  private String companyIds = "0";

  private String branchIds = "0";

  /**
   * All three ids stay "0" until a filter is applied and go to the presenter as strings.
   */
  private String vehicleIds = "0";

  @Override
  public void onItemSelected(VehicleTireAllocationTireSummaryModel model) {
    // The model travels under "dataItem", and TireEvents must read that key.
    startActivity(new Intent(requireActivity(), TireEvents.class).putExtra("dataItem", model));
  }

  @Override
  public void reloadData() {
    super.reloadData();
    getPresenter().getVehicleTireSummary(companyIds,branchIds,vehicleIds);
  }

  @Override
  public String getTitle() {
    String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.vehicle_tire);
    l_2.e(string, "requireActivity().getString(R.string.vehicle_tire)");
    return string;
  }

  @Override
  public m_2<Integer, Integer> getShimmerConfig() {
    // While data loads, placeholder rows use the card shimmer layout.
    return new m_2<>(com.trackingsrl.plutusfm.R.layout.lay_vehicle_tire_summary_card_shimmer_item, 5);
  }

  @Override
  public ArrayList<TitleItem> createTitleItems(List<Header> headers) {
    l_2.f(headers, "headers");
    VehicleTireAllocationTireSummaryModel.Companion companion = VehicleTireAllocationTireSummaryModel.Companion;
    FragmentActivity requireActivity = requireActivity();
    l_2.e(requireActivity, "requireActivity()");
    return companion.getTitleItems(requireActivity, headers);
  }

  @Override
  public String getReportKey() {
    return "vehicle_tire_allocation_summary";
  }

  @Override
  public String getCornerLabel() {
    String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.vehicle);
    l_2.e(string, "requireActivity().getString(R.string.vehicle)");
    return string;
  }

  @Override
  public ReportTable<VehicleTireAllocationTireSummaryModel> createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
    l_2.f(fixTableLayout, "fixTableLayout");
    l_2.f(titleItems, "titleItems");
    l_2.f(bottomTextItems, "bottomTextItems");
    l_2.f(cornerText, "cornerText");
    return new ReportTable(fixTableLayout, titleItems, bottomTextItems, cornerText);
  }

  @Override
  public void onVehicleFilterApplied(String companyIds, String branchIds, String vehicleIds) {
    l_2.f(companyIds, "companyIds");
    l_2.f(branchIds, "branchIds");
    l_2.f(vehicleIds, "vehicleIds");
    // All three are stored before reloadData, which reads them for the request.
    this.companyIds = companyIds;
    this.branchIds = branchIds;
    this.vehicleIds = vehicleIds;
    requireActivity().invalidateOptionsMenu();
    setMenuTitle("Filter");
    reloadData();
    logEvent("report_filter", getReportKey());
  }

  @Override
  public String getReportId() {
    return "2928";
  }

  @Override
  public void onRefresh() {
    // Shimmer is switched on in both branches, including when only the dialog is shown.
    setShimmerVisible(true);
    // Either load straight away or ask for a filter first
    if (AppSession.instance.shouldSkipFilter()) {
      reloadData();
    } else {
      LoadingDialog dialog = this.getLoadingDialog();
      if (dialog != null) {
        dialog.show();
      }
    }
  }

  @Override
  public String getParentTitle() {
    return "Overview";
  }

  @Override
  public String getReportCode() {
    // getReportId and getReportCode are independent, so editing one leaves the other as it is.
    return "2927";
  }

  @Override
  public String getPageTitle() {
    String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.vehicle_tire);
    l_2.e(string, "requireActivity().getString(R.string.vehicle_tire)");
    return string;
  }

  @Override
  public PlaceholderView createPlaceholder() {
    // Unlike the other reports here, this one returns a real placeholder instead of null.
    return new PlaceholderView();
  }

  @Override
  public FilterDialog createFilterDialog() {
    FragmentActivity requireActivity = requireActivity();
    l_2.e(requireActivity, "requireActivity()");
    return new FilterDialog(requireActivity, this, 0, false, 0, 28, null);
  }
}
