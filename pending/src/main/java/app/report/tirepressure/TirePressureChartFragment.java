package app.report.tirepressure;

import androidx.fragment.app.FragmentActivity;

import app.report.base.BaseReportFragment;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.List;

import bb.ReportTable;
import bm.LoadingDialog;
import fd.l_2;
import fm.LoadChartView;
import welratec.trakzee.models.LoadChartReportItem;

import xf.BaseChartView;

import xl.ChartFilterDialog;

/**
 * Chart report for one vehicle and data interval, both taken from the filter dialog.
 */
public final class TirePressureChartFragment
    extends BaseReportFragment<LoadChartReportItem.LoadData>
    implements ChartFilterDialog.ChartFilterDialogListener {

  /**
   * Held as text but parsed with Integer.parseInt on every reload, so it must stay a decimal
   * integer. It is "0" until a filter is applied.
   */
  private String vehicleId = "0";

  private String dataIntervalId = "0";

  @Override
  public void onItemSelected(LoadChartReportItem.LoadData data) {
  }

  @Override
  public void reloadData() {
    super.reloadData();
    // A non-numeric value in either id throws NumberFormatException here and never reaches the
    // presenter.
    getPresenter().getLoadChartData(Integer.parseInt(vehicleId), Integer.parseInt(dataIntervalId), getStartDate(), getEndDate(), getTimeZone());
  }

  @Override
  public String getTitle() {
    return requireActivity().getString(com.trackingsrl.plutusfm.R.string.load_chart_label);
  }

  @Override
  public ArrayList<LoadChartReportItem.LoadData> processData(Object data) {
    l_2.f(data, "data");
    // Other payload types go to the base class. The chart is updated only when the view really is
    // a LoadChartView.
    LoadChartReportItem item = data instanceof LoadChartReportItem ? (LoadChartReportItem) data : null;
    if (item != null) {
      BaseChartView<?> chartView = this.getChartView();
      LoadChartView loadChartView = chartView instanceof LoadChartView ? (LoadChartView) chartView : null;
      if (loadChartView != null) {

        loadChartView.setData(item);
      }

      // The chart receives the whole report item, while the returned list holds only its load
      // rows.
      return item.getLoadData();
    }

    return super.processData(data);
  }

  @Override
  public ArrayList createTitleItems(List headers) {
    l_2.f(headers, "headers");
    LoadChartReportItem.LoadData.Companion companion = LoadChartReportItem.LoadData.Companion;
    FragmentActivity requireActivity = this.requireActivity();
    l_2.e(requireActivity, "requireActivity()");
    return companion.getTitleItems(requireActivity, headers);
  }

  @Override
  public BaseChartView<?> createChartView() {
    FragmentActivity requireActivity = this.requireActivity();
    l_2.e(requireActivity, "requireActivity()");
    return new LoadChartView(requireActivity, null);
  }

  @Override
  public String getReportKey() {
    return "tire_pressure_chart";
  }

  @Override
  public String getCornerLabel() {
    String string = this.requireActivity().getString(com.trackingsrl.plutusfm.R.string.date);
    l_2.e(string, "requireActivity().getString(R.string.date)");
    return string;
  }

  @Override
  public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
    l_2.f(fixTableLayout, "fixTableLayout");
    l_2.f(titleItems, "titleItems");
    l_2.f(bottomTextItems, "bottomTextItems");
    l_2.f(cornerText, "cornerText");
    return new ReportTable(fixTableLayout, titleItems, bottomTextItems, cornerText);
  }

  @Override
  public String getReportId() {
    return "3547";
  }

  @Override
  public void onFilterApplied(String companyIds, String branchIds, String vehicleId, String dataIntervalId) {
    l_2.f(companyIds, "companyIds");
    l_2.f(branchIds, "branchIds");
    l_2.f(vehicleId, "vehicleId");
    l_2.f(dataIntervalId, "dataIntervalId");
    // Company and branch choices are dropped; only vehicle and interval feed the request. Both are
    // stored before reloadData so it uses them.
    this.vehicleId = vehicleId;
    this.dataIntervalId = dataIntervalId;
    requireActivity().invalidateOptionsMenu();
    setMenuTitle("Filter");
    reloadData();
    logEvent("report_filter", getReportKey());
  }

  @Override
  public void onRefresh() {
    LoadingDialog dialog = this.getLoadingDialog();
    if (dialog != null) {
      dialog.show();
    }
  }

  @Override
  public String getParentTitle() {
    return "Overview";
  }

  @Override
  public String getReportCode() {
    return "3547";
  }

  @Override
  public String getPageTitle() {
    String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.load_chart_label);
    l_2.e(string, "requireActivity().getStr\u2026.string.load_chart_label)");
    return string;
  }

  @Override
  public Void createPlaceholder() {
    return null;
  }

  @Override
  public ChartFilterDialog createFilterDialog() {
    FragmentActivity requireActivity = requireActivity();
    l_2.e(requireActivity, "requireActivity()");
    return new ChartFilterDialog(requireActivity, this, 0, 4, null);
  }
}
