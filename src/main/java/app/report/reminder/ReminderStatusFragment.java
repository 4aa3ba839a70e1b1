/*
 * Shows the reminder status report as a table whose rows are ranked overdue, due, then upcoming,
 * with data requested through the base fragment's view model. The filter dialog reports its
 * choices to onReminderFilterApplied, which stores the vehicle, maintenance and status selections
 * that loadData sends with each request. When the table calls onReminderClick, an acknowledge
 * activity is started through reportLauncher, and a RESULT_OK reply triggers a fresh load.
 */
package app.report.reminder;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import com.welratec.report.overview.FixTableLayout;

import session.AppSession;

import app.report.base.BaseReportFragment;
import app.playback.ReportAdapter;

import dialog.LoadingDialog;
import title.TitleItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import tables.ReminderStatusTable;

import welratec.trakzee.models.ReminderStatusReportItem;
import welratec.trakzee.reports.reminder.ReminderStatusAcknowledgeActivity;

import kotlin.comparisons.ComparisonsKt;

import filter.ReminderStatusDialog;

public final class ReminderStatusFragment
    extends BaseReportFragment<ReminderStatusReportItem>
    implements ReminderStatusDialog.ReminderStatusDialogListener,
    ReminderStatusTable.ReminderStatusTableListener {

  /**
   * This field and the two below are the filter values loadData passes to getReminderStatusReport;
   * they keep their starting values until onReminderFilterApplied replaces all three together.
   */
  private String vehicleId = "0";

  private String maintenanceId = "0";

  private String statusIds = "All";

  /**
   * Created in the constructor because an AndroidX activity-result launcher must be registered
   * before the fragment is created; registering later throws IllegalStateException.
   */
  private final ActivityResultLauncher<Intent> reportLauncher;

  public ReminderStatusFragment() {
    ActivityResultLauncher<Intent> registerForActivityResult = this.registerForActivityResult(
        new StartActivityForResult(), result -> onReportResult(this, result));
    Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul\u2026ApiDataFromServer()\n    }");
    this.reportLauncher = registerForActivityResult;
  }

  /**
   * Reloads only on RESULT_OK, so a cancelled or back-pressed acknowledge screen leaves the
   * current rows as they are.
   */
  private static final void onReportResult(ReminderStatusFragment fragment, ActivityResult result) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (result.getResultCode() == Activity.RESULT_OK) {
      fragment.loadData();
    }
  }

  public ReminderStatusTable createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
    Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
    Intrinsics.checkNotNullParameter(titleItems, "titleItems");
    Intrinsics.checkNotNullParameter(bottomTextItems, "bottomTextItems");
    Intrinsics.checkNotNullParameter(cornerText, "cornerText");
    // Passing this fragment as the listener is how the table reaches onReminderClick.
    return new ReminderStatusTable(fixTableLayout, titleItems, cornerText, this);
  }

  @Override
  public void loadData() {
    super.loadData();
    // super.loadData runs first, then the request goes out with the three stored filter values.
    getViewModel().getReminderStatusReport(this.vehicleId, this.maintenanceId, this.statusIds);
  }

  @Override
  public void openDetail(ReminderStatusReportItem item) {
  }

  @Override
  public String getReportTitle() {
    String string = this.requireActivity().getString(com.trackingsrl.plutusfm.R.string.REMINDER_STATUS);
    Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr\u2026R.string.REMINDER_STATUS)");
    return string;
  }

  @Override
  public ArrayList<ReminderStatusReportItem> processData(Object data) {
    Intrinsics.checkNotNullParameter(data, "data");
    ArrayList list = data instanceof ArrayList ? (ArrayList) data : null;
    if (list != null) {
      // Sort order: overdue first, then due, then upcoming
      Map statusPriority = MapsKt.mapOf(TuplesKt.to("overdue", 1), TuplesKt.to("due", 2), TuplesKt.to("upcoming", 3));
      ArrayList sortedList = new ArrayList();
      // sortedWith returns a new, stable-sorted list, so rows with the same status keep their
      // incoming order; for example statuses Upcoming, overdue, Due, overdue come out as overdue,
      // overdue, Due, Upcoming. A status missing from the map gets a null rank, and compareValues
      // puts null before any number, so such rows lead the list.
      sortedList.addAll(CollectionsKt.sortedWith(list, new ReminderStatusComparator(statusPriority)));
      this.getReportTable().filter("");
      return sortedList;
    }

    return super.processData(data);
  }

  @Override
  public LoadingDialog createFilterDialog() {
    FragmentActivity requireActivity = requireActivity();
    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
    return new ReminderStatusDialog(requireActivity, this);
  }

  @Override
  public ArrayList buildTitleItems(List headers) {
    Intrinsics.checkNotNullParameter(headers, "headers");
    ReminderStatusReportItem.Companion companion = ReminderStatusReportItem.Companion;
    FragmentActivity requireActivity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
    return companion.getTitleItems(requireActivity, headers);
  }

  @Override
  public String getReportKey() {
    return "report_schedule";
  }

  @Override
  public String getFirstColumnTitle() {
    String string = this.requireActivity().getString(com.trackingsrl.plutusfm.R.string.master_object);
    Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr\u2026g(R.string.master_object)");
    return string;
  }

  @Override
  public String getScreenId() {
    return "3026";
  }

  @Override
  public void onReminderFilterApplied(String companyIds, String branchIds, String vehicleIds, String maintenanceIds, String statusIds) {
    Intrinsics.checkNotNullParameter(companyIds, "companyIds");
    Intrinsics.checkNotNullParameter(branchIds, "branchIds");
    Intrinsics.checkNotNullParameter(vehicleIds, "vehicleIds");
    Intrinsics.checkNotNullParameter(maintenanceIds, "maintenanceIds");
    Intrinsics.checkNotNullParameter(statusIds, "statusIds");
    // Values are stored before loadData so the new request uses them; company and branch ids are
    // checked for null but are not part of the request.
    this.vehicleId = vehicleIds;
    this.maintenanceId = maintenanceIds;
    this.statusIds = statusIds;
    requireActivity().invalidateOptionsMenu();
    // logAction runs before the load and logEvent after it, tagged with the "report_schedule" key.
    logAction("Filter");
    loadData();
    logEvent("report_filter", getReportKey());
  }

  @Override
  public void refresh() {
    // Either load straight away or ask for a filter first
    if (AppSession.isDirectLoadEnabled()) {
      loadData();
    } else {
      // If getFilterDialog returns null, nothing is shown and only the toolbar update below
      // happens.
      LoadingDialog dialog = this.getFilterDialog();
      if (dialog != null) {
        dialog.show();
      }
    }
    // Runs in both branches.
    updateToolbar();
  }

  @Override
  public void onReminderClick(ReminderStatusReportItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // The whole item travels in the "reminderData" extra, and starting through reportLauncher
    // rather than startActivity is what routes the reply to onReportResult.
    reportLauncher.launch(new Intent(requireActivity(), ReminderStatusAcknowledgeActivity.class).putExtra("reminderData", item));
  }

  @Override
  public String getCategory() {
    return "Overview";
  }

  @Override
  public String getMenuId() {
    return "3026";
  }

  @Override
  public String getSubtitle() {
    String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.REMINDER_STATUS);
    Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getStr\u2026R.string.REMINDER_STATUS)");
    return string;
  }

  @Override
  public ReportAdapter createAdapter() {
    return null;
  }

  /**
   * The raw Comparator type means each compared object is cast to ReminderStatusReportItem, so any
   * other element throws ClassCastException.
   */
  public static final class ReminderStatusComparator<T> implements Comparator {

    /**
     * Maps a lower-cased status to its rank; processData builds it with overdue 1, due 2, upcoming
     * 3.
     */
    final Map map;

    public ReminderStatusComparator(Map map) {
      this.map = map;
    }

    @Override
    public final int compare(Object first, Object second) {
      String status = ((ReminderStatusReportItem) first).getStatus();
      // Locale.ROOT keeps lower-casing independent of the device language, so "DUE" becomes "due"
      // and matches the map key on every device.
      Locale locale = Locale.ROOT;
      String firstKey = status.toLowerCase(locale);
      Intrinsics.checkNotNullExpressionValue(firstKey, "this as java.lang.String).toLowerCase(Locale.ROOT)");
      Object priority = this.map.get(firstKey);
      String secondStatus = ((ReminderStatusReportItem) second).getStatus();
      String secondKey = secondStatus.toLowerCase(locale);
      Intrinsics.checkNotNullExpressionValue(secondKey, "this as java.lang.String).toLowerCase(Locale.ROOT)");
      // compareValues is negative when the first rank is lower, e.g. overdue (1) against due (2),
      // so overdue sorts ahead.
      return ComparisonsKt.compareValues(((Comparable) priority), ((Comparable) this.map.get(secondKey)));
    }
  }

}
