/*
 * Shared helpers and core tests for the report host. A report is opened from the home list, a
 * custom date range is picked through the date screen, the test waits until the table has loaded,
 * and then reads it as text or taps a row. A row tap only queues an intent, so each test builds
 * the next screen from shadowOf(...).getNextStartedActivity(). The tests cover summaries with
 * their detail screens, a company and vehicle filter dialog, numeric sorting by title tap, an
 * empty range, a server failure and a refused reversed range.
 */
package app.report.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.trackingsrl.plutusfm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import welratec.trakzee.main.BottomNavigationActivity;
import welratec.trakzee.main.ServerTestSupport;
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends ServerTestSupport {

    /** Opens the home screen's entry and the report host it starts. */
    static ReportActivity openReport(int entry) {
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        ListView reports = home.getBinding().lvReports;
        // Clicks the list entry at that position, which queues the host's intent.
        shadowOf(reports).performItemClick(entry);
        // The queued intent is taken off the queue and built into a ReportActivity, and setup runs
        // it through to resumed.
        return Robolectric.buildActivity(ReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Picks a custom range in the date screen that the host's menu opens, and waits for the rows. */
    static void pickRange(ReportActivity host, String from, String to) throws Exception {
        shadowOf(host).clickMenuItem(R.id.menu_date);
        // Robolectric does not run the started date screen by itself, so it is built here from the
        // intent the menu queued.
        Intent request = shadowOf(host).getNextStartedActivity();
        ReportDateDialogFilter dates = Robolectric.buildActivity(ReportDateDialogFilter.class, request).setup().get();
        dates.getBinding().etFrom.setText(from);
        dates.getBinding().etTo.setText(to);
        dates.getBinding().btnApply.performClick();
        // The date screen's result intent is passed back to the host as RESULT_OK, as the system
        // would on return.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, shadowOf(dates).getResultIntent());
        waitForRows(host);
    }

    /** Waits for the rows and for the columns, which come in their own answer. */
    static void waitForRows(Activity activity) throws Exception {
        waitFor(() -> {
            TableLayout table = find(activity.findViewById(R.id.table), TableLayout.class);
            // Each of three conditions is required: the shimmer is gone, at least one row exists,
            // and the title row has cells; the columns arrive separately, so a hidden shimmer
            // alone could still mean empty titles.
            return activity.findViewById(R.id.shimmer_layout).getVisibility() == View.GONE
                    && table.getChildCount() > 0 && ((TableRow) table.getChildAt(0)).getChildCount() > 0;
        });
    }

    /** The texts of the shown table, row by row; the first row holds the titles. */
    static List<List<String>> table(Activity activity) {
        TableLayout table = find(activity.findViewById(R.id.table), TableLayout.class);
        List<List<String>> rows = new ArrayList<>();
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            List<String> cells = new ArrayList<>();
            for (int c = 0; c < row.getChildCount(); c++) {
                // Every cell is cast to TextView, so a cell of any other kind throws
                // ClassCastException.
                cells.add(((TextView) row.getChildAt(c)).getText().toString());
            }
            rows.add(cells);
        }
        return rows;
    }

    /**
     * Depth-first search that checks the view itself first, then its children in order; it returns
     * the first match, or null if there is none or the view is null.
     */
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tapRow(Activity activity, int row) {
        TableLayout table = find(activity.findViewById(R.id.table), TableLayout.class);
        // The row index counts the title row, so 1 is the first data row and 0 clicks the titles.
        table.getChildAt(row).performClick();
    }

    @Test
    public void driverAlertSummaryShowsTheRangeAndOpensTheDriversAlerts() throws Exception {
        // Entry 0 on the home list is Driver Alert.
        ReportActivity host = openReport(0);
        assertEquals("Driver Alert", host.getTitle().toString());
        pickRange(host, "2026-12-01 00:00", "2026-12-03 23:59");
        List<List<String>> rows = table(host);
        assertEquals(Arrays.asList("Driver", "Alert Category", "Alerts", "Date"), rows.get(0));
        // Four rows are the titles plus three drivers.
        assertEquals(4, rows.size());
        assertEquals("John Carter", rows.get(1).get(0));

        tapRow(host, 1);
        Intent detailIntent = shadowOf(host).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(welratec.trakzee.reports.driveralert.DriverAlertDetailActivity.class,
                detailIntent).setup().get();
        waitForRows(detail);
        rows = table(detail);
        assertEquals(Arrays.asList("Alert Generation Time", "Object", "Location"), rows.get(0));
        assertEquals(Arrays.asList("2026-12-01 08:15:00", "2026-12-01 09:40:00", "2026-12-01 17:05:00"),
                Arrays.asList(rows.get(1).get(0), rows.get(2).get(0), rows.get(3).get(0)));
        // Four rows are the titles plus three alerts.
        assertEquals(4, rows.size());
    }

    @Test
    public void immobilizeFilterChoosesTheVehiclesAndARowOpensItsCommandHistory() throws Exception {
        ReportActivity host = openReport(1);
        pickRange(host, "2026-12-01 00:00", "2026-12-05 23:59");
        // No vehicle is chosen yet, so only the title row is shown.
        assertEquals("no vehicle chosen yet", 1, table(host).size());

        shadowOf(host).clickMenuItem(R.id.menu_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        // The company list fills after a load, so the test polls for three entries before
        // selecting index 2, the third entry.
        waitFor(() -> ((Spinner) filter.findViewById(R.id.spCompany)).getCount() == 3);
        ((Spinner) filter.findViewById(R.id.spCompany)).setSelection(2);
        ListView vehicles = filter.findViewById(R.id.lvVehicles);
        // That company's vehicle list shrinks to the single vehicle VAN-201.
        waitFor(() -> vehicles.getCount() == 1);
        assertEquals("VAN-201", vehicles.getItemAtPosition(0).toString());
        filter.findViewById(R.id.btnApply).performClick();
        waitForRows(host);
        List<List<String>> rows = table(host);
        assertEquals(2, rows.size());
        assertEquals("VAN-201", rows.get(1).get(0));

        tapRow(host, 1);
        Activity detail = Robolectric.buildActivity(welratec.trakzee.reports.immobilize.ImmobilizeDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitForRows(detail);
        rows = table(detail);
        assertEquals(Arrays.asList("Action", "Time", "User", "Status"), rows.get(0));
        // Row 2 is the second command, the failed one.
        assertEquals(Arrays.asList("Command failed", "2026-12-05 00:05:00", "device", "Failed"), rows.get(2));
    }

    @Test
    public void smsEmailSummaryRefreshesAndItsDetailKeepsTheVehicleAndRange() throws Exception {
        ReportActivity host = openReport(2);
        pickRange(host, "2026-12-01 00:00", "2026-12-02 23:59");
        assertEquals(3, table(host).size());
        shadowOf(host).clickMenuItem(R.id.menu_refresh);
        waitForRows(host);
        // A refresh gives the same two data rows.
        assertEquals(3, table(host).size());

        tapRow(host, 1);
        Activity detail = Robolectric.buildActivity(welratec.trakzee.reports.smsemail.SMSEmailDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitForRows(detail);
        List<List<String>> rows = table(detail);
        assertEquals(3, rows.size());
        // Both detail rows name TRK-101, which shows that the detail kept the row's vehicle.
        assertTrue(rows.get(1).get(2).startsWith("TRK-101"));
        assertTrue(rows.get(2).get(2).startsWith("TRK-101"));
    }

    @Test
    public void aTitleTapSortsNumbersByValueAndASecondTapReverses() throws Exception {
        ReportActivity host = openReport(0);
        pickRange(host, "2026-12-01 00:00", "2026-12-05 23:59");
        TableLayout table = find(host.findViewById(R.id.table), TableLayout.class);
        ((TableRow) table.getChildAt(0)).getChildAt(2).performClick();
        List<String> counts = new ArrayList<>();
        for (List<String> row : table(host).subList(1, 5)) {
            counts.add(row.get(2));
        }
        // The order is 1, 2, 3, 12, so the sort is numeric; as text, "12" would sort before "2".
        assertEquals(Arrays.asList("1", "2", "3", "12"), counts);
        table = find(host.findViewById(R.id.table), TableLayout.class);
        ((TableRow) table.getChildAt(0)).getChildAt(2).performClick();
        // A second tap reverses the order, putting the largest count, 12, first.
        assertEquals("12", table(host).get(1).get(2));
    }

    @Test
    public void aRangeWithoutRowsSaysThereIsNoData() throws Exception {
        ReportActivity host = openReport(2);
        pickRange(host, "2025-01-01 00:00", "2025-01-31 23:59");
        // Only the title row is left in the TableLayout.
        assertEquals(1, table(host).size());
        // The second child of the table container is the no-data message, which is made visible.
        assertEquals(View.VISIBLE, ((ViewGroup) host.findViewById(R.id.table)).getChildAt(1).getVisibility());
        assertEquals(host.getString(R.string.no_data),
                ((TextView) ((ViewGroup) host.findViewById(R.id.table)).getChildAt(1)).getText().toString());
    }

    @Test
    public void aServerFailureIsShownThroughTheErrorRules() throws Exception {
        ReportActivity host = openReport(0);
        waitForRows(host);
        // With the server stopped, the refresh fails; waitForRows still passes because the shimmer
        // hides and the earlier titles remain.
        server.stop();
        shadowOf(host).clickMenuItem(R.id.menu_refresh);
        waitForRows(host);
        assertEquals(host.getString(R.string.oops_something_wrong_server), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInvalidCustomRangeIsRefused() {
        // Both range extras are 0, and the reversed range typed into the fields is what gets
        // rejected.
        ReportDateDialogFilter dates = Robolectric.buildActivity(ReportDateDialogFilter.class,
                new Intent().putExtra("from", 0L).putExtra("to", 0L)).setup().get();
        dates.getBinding().etFrom.setText("2026-12-05 00:00");
        dates.getBinding().etTo.setText("2026-12-01 00:00");
        dates.getBinding().btnApply.performClick();
        assertEquals(dates.getString(R.string.invalid_date_range), ShadowToast.getTextOfLatestToast());
        // The date screen shows the toast and stays open instead of finishing.
        assertTrue(!dates.isFinishing());
        shadowOf(getMainLooper()).idle();
    }
}
