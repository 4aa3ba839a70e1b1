/*
 * Shows tire pressure readings as a chart plus a table, both filled from one LoadChartReportItem
 * returned by the view model. The filter dialog calls onFilterApplied with a vehicle and a data
 * interval, which loadData parses as integers and sends with the base fragment's date range and
 * time zone. processData hands the whole item to the chart view and returns its load data as the
 * table rows. refresh only opens the filter dialog and never loads on its own.
 */
package app.report.tirepressure;

import androidx.fragment.app.FragmentActivity;

import app.playback.ReportAdapter;
import app.report.base.BaseReportFragment;

import com.welratec.report.overview.FixTableLayout;

import java.util.ArrayList;
import java.util.List;

import table.ReportTable;
import dialog.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import chart.LoadChartView;
import welratec.trakzee.models.LoadChartReportItem;

import chart.BaseChartView;

import filter.ChartFilterDialog;

public final class TirePressureChartFragment
    extends BaseReportFragment<LoadChartReportItem.LoadData>
    implements ChartFilterDialog.ChartFilterDialogListener {

  /**
   * Both ids are kept as strings and parsed in loadData, so each must hold a valid integer; the
   * starting "0" parses to 0.
   */
  private String vehicleId = "0";

  private String dataIntervalId = "0";

  @Override
  public void openDetail(LoadChartReportItem.LoadData data) {
  }

  @Override
  public void loadData() {
    super.loadData();
    // Integer.parseInt throws NumberFormatException if a non-numeric id is stored; the date range
    // and time zone are read from the base fragment at call time.
    getViewModel().getLoadChartData(Integer.parseInt(vehicleId), Integer.parseInt(dataIntervalId), getFromCalendar(), getToCalendar(), getTimeZone());
  }

  @Override
  public String getReportTitle() {
    return requireActivity().getString(com.trackingsrl.plutusfm.R.string.load_chart_label);
  }

  @Override
  public ArrayList<LoadChartReportItem.LoadData> processData(Object data) {
    Intrinsics.checkNotNullParameter(data, "data");
    // A LoadChartReportItem feeds both views, the chart with the whole item and the table with
    // getLoadData; any other payload goes to the base processData.
    LoadChartReportItem item = data instanceof LoadChartReportItem ? (LoadChartReportItem) data : null;
    if (item != null) {
      BaseChartView<?> chartView = this.getChartView();
      // If the current chart view is not a LoadChartView, the chart is skipped but the rows are
      // still returned.
      LoadChartView loadChartView = chartView instanceof LoadChartView ? (LoadChartView) chartView : null;
      if (loadChartView != null) {

        loadChartView.setData(item);
      }

      return item.getLoadData();
    }

    return super.processData(data);
  }

  @Override
  public ArrayList buildTitleItems(List headers) {
    Intrinsics.checkNotNullParameter(headers, "headers");
    LoadChartReportItem.LoadData.Companion companion = LoadChartReportItem.LoadData.Companion;
    FragmentActivity requireActivity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
    return companion.getTitleItems(requireActivity, headers);
  }

  @Override
  public BaseChartView<?> getFooter() {
    FragmentActivity requireActivity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
    // Builds a new LoadChartView, with a null second argument, on each call.
    return new LoadChartView(requireActivity, null);
  }

  @Override
  public String getReportKey() {
    return "tire_pressure_chart";
  }

  @Override
  public String getFirstColumnTitle() {
    String string = this.requireActivity().getString(com.trackingsrl.plutusfm.R.string.date);
    Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getString(R.string.date)");
    return string;
  }

  @Override
  public ReportTable createTable(FixTableLayout fixTableLayout, ArrayList titleItems, ArrayList bottomTextItems, String cornerText) {
    Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
    Intrinsics.checkNotNullParameter(titleItems, "titleItems");
    Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
    Intrinsics.checkNotNullParameter(cornerText, "cornerText");
    return new ReportTable(fixTableLayout, titleItems, bottomTextItems, cornerText);
  }

  @Override
  public String getScreenId() {
    return "3547";
  }

  @Override
  public void onFilterApplied(String companyIds, String branchIds, String vehicleId, String dataIntervalId) {
    Intrinsics.checkNotNullParameter(companyIds, "companyIds");
    Intrinsics.checkNotNullParameter(branchIds, "branchIds");
    Intrinsics.checkNotNullParameter(vehicleId, "vehicleId");
    Intrinsics.checkNotNullParameter(dataIntervalId, "dataIntervalId");
    // Only the vehicle and interval are stored; company and branch ids are checked for null and
    // dropped, and storing happens before loadData so the request reads the new values.
    this.vehicleId = vehicleId;
    this.dataIntervalId = dataIntervalId;
    requireActivity().invalidateOptionsMenu();
    logAction("Filter");
    loadData();
    logEvent("report_filter", getReportKey());
  }

  @Override
  public void refresh() {
    // There is no direct-load check here, so a null dialog makes refresh do nothing.
    LoadingDialog dialog = this.getFilterDialog();
    if (dialog != null) {
      dialog.show();
    }
  }

  @Override
  public String getCategory() {
    return "Overview";
  }

  @Override
  public String getMenuId() {
    return "3547";
  }

  @Override
  public String getSubtitle() {
    String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.load_chart_label);
    Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr\u2026.string.load_chart_label)");
    return string;
  }

  @Override
  public ReportAdapter createAdapter() {
    return null;
  }

  @Override
  public ChartFilterDialog createFilterDialog() {
    FragmentActivity requireActivity = requireActivity();
    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
    return new ChartFilterDialog(requireActivity, this);
  }
}
