package app.report.reminder;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import c.g_2;

import com.welratec.report.overview.FixTableLayout;

import eg.AppSession;

import app.report.base.BaseReportFragment;

import bm.LoadingDialog;
import eb.TitleItem;
import fd.l_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tc.r_2;

import uc.d0_2;
import uc.n_2;

import uf.ReminderStatusTable;

import welratec.trakzee.models.ReminderStatusReportItem;
import welratec.trakzee.reports.reminder.ReminderStatusAcknowledgeActivity;

import vc.a_2;

import zl.ReminderStatusDialog;

/**
 * Reminder status table sorted by urgency. Tapping a row opens the acknowledge screen, and a
 * successful return reloads the report.
 */
public final class ReminderStatusFragment
    extends BaseReportFragment<ReminderStatusReportItem>
    implements ReminderStatusDialog.ReminderStatusDialogListener,
    ReminderStatusTable.ReminderStatusTableListener {

  private String vehicleId = "0";

  private String maintenanceId = "0";

  /**
   * Unlike the id fields this one defaults to "All". All three are sent to the presenter as
   * strings, unparsed.
   */
  private String statusIds = "All";

  private final ActivityResultLauncher<Intent> reportLauncher;

  public ReminderStatusFragment() {
    // Registering in the constructor meets the AndroidX rule that result launchers must be
    // registered before the fragment is created. Registering later throws.
    ActivityResultLauncher<Intent> registerForActivityResult = this.registerForActivityResult(
        new g_2(), result -> onReportResult(this, (ActivityResult) result));
    l_2.e(registerForActivityResult, "registerForActivityResul\u2026ApiDataFromServer()\n    }");
    this.reportLauncher = registerForActivityResult;
  }

  private static final void onReportResult(ReminderStatusFragment fragment, ActivityResult result) {
    l_2.f(fragment, "this$0");
    // -1 is Activity.RESULT_OK
    if (result.getResultCode() == -1) {
      fragment.reloadData();
    }
  }

  public ReminderStatusTable createTable(FixTableLayout fixTableLayout, ArrayList<TitleItem> titleItems, ArrayList<TitleItem> bottomTextItems, String cornerText) {
    l_2.f(fixTableLayout, "fixTableLayout");
    l_2.f(titleItems, "titleItems");
    l_2.f(bottomTextItems, "bottomTextItems");
    l_2.f(cornerText, "cornerText");
    // Bottom text items are not passed on; this fragment acts as the table's row listener.
    return new ReminderStatusTable(fixTableLayout, titleItems, cornerText, this);
  }

  @Override
  public void reloadData() {
    super.reloadData();
    getPresenter().getReminderStatusReport(this.vehicleId, this.maintenanceId, this.statusIds);
  }

  @Override
  public void onItemSelected(ReminderStatusReportItem item) {
  }

  @Override
  public String getTitle() {
    String string = this.requireActivity().getString(com.trackingsrl.plutusfm.R.string.REMINDER_STATUS);
    l_2.e(string, "requireActivity().getStr\u2026R.string.REMINDER_STATUS)");
    return string;
  }

  @Override
  public ArrayList<ReminderStatusReportItem> processData(Object data) {
    l_2.f(data, "data");
    ArrayList list = data instanceof ArrayList ? (ArrayList) data : null;
    if (list != null) {
      // Sort order: overdue first, then due, then upcoming
      Map statusPriority = d0_2.e(r_2.a("overdue", 1), r_2.a("due", 2), r_2.a("upcoming", 3));
      ArrayList sortedList = new ArrayList();
      // Statuses are looked up in lowercase, so the map keys must stay lowercase.
      sortedList.addAll(n_2.V(list, new ReminderStatusComparator(statusPriority)));
      this.getAdapter().filter("");
      return sortedList;
    }

    return super.processData(data);
  }

  @Override
  public LoadingDialog createFilterDialog() {
    FragmentActivity requireActivity = requireActivity();
    l_2.e(requireActivity, "requireActivity()");
    return new ReminderStatusDialog(requireActivity, this);
  }

  @Override
  public ArrayList createTitleItems(List headers) {
    l_2.f(headers, "headers");
    ReminderStatusReportItem.Companion companion = ReminderStatusReportItem.Companion;
    FragmentActivity requireActivity = this.requireActivity();
    l_2.e(requireActivity, "requireActivity()");
    return companion.getTitleItems(requireActivity, headers);
  }

  @Override
  public String getReportKey() {
    return "report_schedule";
  }

  @Override
  public String getCornerLabel() {
    String string = this.requireActivity().getString(com.trackingsrl.plutusfm.R.string.master_object);
    l_2.e(string, "requireActivity().getStr\u2026g(R.string.master_object)");
    return string;
  }

  @Override
  public String getReportId() {
    return "3026";
  }

  @Override
  public void onReminderFilterApplied(String companyIds, String branchIds, String vehicleIds, String maintenanceIds, String statusIds) {
    l_2.f(companyIds, "companyIds");
    l_2.f(branchIds, "branchIds");
    l_2.f(vehicleIds, "vehicleIds");
    l_2.f(maintenanceIds, "maintenanceIds");
    l_2.f(statusIds, "statusIds");
    // The plural-named arguments replace these fields before reloadData reads them. Company and
    // branch are not kept.
    this.vehicleId = vehicleIds;
    this.maintenanceId = maintenanceIds;
    this.statusIds = statusIds;
    requireActivity().invalidateOptionsMenu();
    setMenuTitle("Filter");
    reloadData();
    logEvent("report_filter", getReportKey());
  }

  @Override
  public void onRefresh() {
    // Either load straight away or ask for a filter first
    if (AppSession.instance.shouldSkipFilter()) {
      reloadData();
    } else {
      LoadingDialog dialog = this.getLoadingDialog();
      if (dialog != null) {
        dialog.show();
      }
    }
    // Runs in both branches: the refresh spinner stops right away, without waiting for data.
    updateFilterState();
    setRefreshing(false);
  }

  @Override
  public void onReminderClick(ReminderStatusReportItem item) {
    l_2.f(item, "item");
    // Launched through reportLauncher rather than startActivity so onReportResult sees the result
    // code. The item travels under "reminderData".
    reportLauncher.launch(new Intent(requireActivity(), ReminderStatusAcknowledgeActivity.class).putExtra("reminderData", item));
  }

  @Override
  public String getParentTitle() {
    return "Overview";
  }

  @Override
  public String getReportCode() {
    return "3026";
  }

  @Override
  public String getPageTitle() {
    String string = requireActivity().getString(com.trackingsrl.plutusfm.R.string.REMINDER_STATUS);
    l_2.e(string, "requireActivity().getStr\u2026R.string.REMINDER_STATUS)");
    return string;
  }

  @Override
  public Void createPlaceholder() {
    return null;
  }

  /**
   * Orders reports by the rank their status has in the given map.
   */
  public static final class ReminderStatusComparator<T> implements Comparator {

    final Map map;

    public ReminderStatusComparator(Map map) {
      this.map = map;
    }

    @Override
    public final int compare(Object first, Object second) {
      Map map0 = this.map;
      // getStatus() must not return null, since toLowerCase is called on it directly.
      String status = ((ReminderStatusReportItem) first).getStatus();
      // Locale.ROOT keeps case folding the same under every device locale (Turkish, for example),
      // so "UPCOMING" still finds "upcoming".
      Locale locale = Locale.ROOT;
      String s = status.toLowerCase(locale);
      l_2.e(s, "this as java.lang.String).toLowerCase(Locale.ROOT)");
      Object priority = map0.get(s);
      Map map1 = this.map;
      String s1 = ((ReminderStatusReportItem) second).getStatus();
      String s2 = s1.toLowerCase(locale);
      l_2.e(s2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
      return a_2.a(((Comparable) priority), ((Comparable) map1.get(s2)));
    }
  }

}
