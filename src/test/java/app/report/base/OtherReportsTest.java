/*
 * Runs the detail report screens end to end under Robolectric against the test server from
 * ServerTestSupport. Each test builds a screen from an Intent carrying its extras, waits for the
 * server's rows to reach the table, and then checks sorting by title taps, exports, drill-down
 * into another screen and a change of range. The static helpers read the TableLayout found in the
 * window as lists of strings with the titles first, tap a title cell, run the date-screen round
 * trip and read exported files back as text. ReportsTest and ReportsITest supply find,
 * waitForRows, column and filter. Every step that depends on the server is followed by waitFor,
 * because the data arrives asynchronously.
 */
package app.report.base;

import static app.report.base.ReportsITest.column;
import static app.report.base.ReportsITest.filter;
import static app.report.base.ReportsTest.find;
import static app.report.base.ReportsTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.trackingsrl.plutusfm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import model.RentSummaryItem;
import model.VehicleUtilizationItem;
import welratec.trakzee.main.PlaybackActivity;
import welratec.trakzee.main.ServerTestSupport;
import welratec.trakzee.models.MasterTemperatureSummaryItem;
import welratec.trakzee.models.DebitSummaryItem;
import welratec.trakzee.models.ReminderOverviewItem;
import welratec.trakzee.reports.debit.DebitDetail;
import welratec.trakzee.reports.reminder.ReminderActivity;
import welratec.trakzee.reports.schedulecommand.ScheduleCommandDetailActivity;
import welratec.trakzee.reports.schedulecommand.ScheduleCommandHistoryActivity;
import welratec.trakzee.reports.temperature.TemperatureDetailActivity;
import welratec.trakzee.reports.temperature.TemperatureDetailSummaryActivity;
import welratec.trakzee.vor.reports.rentsummary.RentDetailActivity;
import welratec.trakzee.vor.reports.vehicleutilization.VehicleUtilizationDetailActivity;
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter;

/** The report screens on app.playback.BaseActivity, each started with the extras its missing caller would put. */
@RunWith(RobolectricTestRunner.class)
public class OtherReportsTest extends ServerTestSupport {

    /**
     * Parses a "yyyy-MM-dd HH:mm" text to epoch milliseconds in the JVM default time zone, because
     * no zone is set on the SimpleDateFormat; a malformed text throws ParseException out of the
     * test.
     */
    static long millis(String time) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(time).getTime();
    }

    /** The texts of the screen's table, row by row; the first row holds the titles. */
    static List<List<String>> rows(Activity activity) {
        // The screen must hold a TableLayout for this to work, and every cell of every row is cast
        // to TextView, so a cell of any other view type throws ClassCastException.
        TableLayout table = find(activity.getWindow().getDecorView(), TableLayout.class);
        List<List<String>> rows = new ArrayList<>();
        for (int r = 0; r < table.getChildCount(); r++) {
            List<String> cells = new ArrayList<>();
            for (int c = 0; c < ((TableRow) table.getChildAt(r)).getChildCount(); c++) {
                cells.add(((TextView) ((TableRow) table.getChildAt(r)).getChildAt(c)).getText().toString());
            }
            rows.add(cells);
        }
        return rows;
    }

    /**
     * Returns one column of the data rows by skipping row 0, which holds the titles. A table with
     * only titles gives an empty list, but a table with no rows at all makes subList(1, 0) throw.
     * The table is walked twice, once for each call to rows.
     */
    static List<String> cells(Activity activity, int column) {
        List<String> cells = new ArrayList<>();
        for (List<String> row : rows(activity).subList(1, rows(activity).size())) {
            cells.add(row.get(column));
        }
        return cells;
    }

    /**
     * The tests expect a click on a title cell to sort by that column, and a second click on the
     * same column to reverse the order, as the debit test checks.
     */
    static void tapTitle(Activity activity, int column) {
        TableLayout table = find(activity.getWindow().getDecorView(), TableLayout.class);
        ((TableRow) table.getChildAt(0)).getChildAt(column).performClick();
    }

    /** Picks a custom range in the date screen that the view opens, and waits for the rows. */
    static void pickRange(Activity activity, View opener, String from, String to, int rows) throws Exception {
        // Clicking the opener should start the date screen for a result. Robolectric records that
        // Intent instead of launching it, so the date screen is built by hand from the recorded
        // request.
        opener.performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        ReportDateDialogFilter dates = Robolectric.buildActivity(ReportDateDialogFilter.class, request).setup().get();
        dates.getBinding().etFrom.setText(from);
        dates.getBinding().etTo.setText(to);
        dates.getBinding().btnApply.performClick();
        // Hands the date screen's result back to the report as the reply to the recorded request;
        // without this step the report never receives the new range.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(dates).getResultIntent());
        // Waits for the data rows plus the title row, so rows = 1 waits for a table of 2 rows.
        waitFor(() -> rows(activity).size() == rows + 1);
    }

    /** Exports through the menu item and returns the text of the file (an .xlsx's entries unzipped). */
    static String export(Activity activity, int item, String name) throws Exception {
        // The menu click must have written the file into the app's files dir under this name by
        // the time it returns, because the file is read right after.
        shadowOf(activity).clickMenuItem(item);
        File file = new File(activity.getFilesDir(), name);
        // ISO-8859-1 maps each byte to exactly one char, so the PDF's raw bytes survive intact and
        // a check on its header text works.
        if (name.endsWith(".pdf")) {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        }
        StringBuilder text = new StringBuilder();
        // Any other name is opened as a zip, which an .xlsx is. Every entry is appended as UTF-8
        // text, so a cell value can be found with contains whatever entry holds it.
        try (ZipFile zip = new ZipFile(file)) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                text.append(new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }

    /**
     * Builds the base Intent the detail screens read their range from: from and to as epoch
     * millis, plus datePosition 0.
     */
    static Intent range(String from, String to) throws Exception {
        return new Intent().putExtra("from", millis(from)).putExtra("to", millis(to)).putExtra("datePosition", 0);
    }

    @Test
    public void debitDetailListsTheRangesDebitsSortedByTheTappedColumn() throws Exception {
        // The summary item is left empty, so what is listed depends only on the range and the test
        // server's data.
        DebitDetail debit = Robolectric.buildActivity(DebitDetail.class, new Intent()
                .putExtra("DebitSummaryData", new DebitSummaryItem())
                .putExtra("from", millis("2026-12-01 00:00")).putExtra("to", millis("2026-12-07 23:59"))
                .putExtra("datePosition", 0)).setup().get();
        // Three data rows plus the title row.
        waitFor(() -> rows(debit).size() == 4);
        assertEquals(Arrays.asList("Application", "Entity Type", "Active Entities", "Cost", "Opening Balance", "Debit",
                "Closing Balance"), rows(debit).get(0));
        // The expected orders after a first and a second tap on Cost come from the seeded debits:
        // the second tap reverses the first.
        tapTitle(debit, 3);
        assertEquals(Arrays.asList("Fuel", "Tracking", "Camera"), cells(debit, 0));
        tapTitle(debit, 3);
        assertEquals(Arrays.asList("Camera", "Tracking", "Fuel"), cells(debit, 0));

        // A one-day range leaves exactly one data row. The range label is checked only by its
        // start.
        pickRange(debit, debit.getBinding().btnDateFilter, "2026-12-15 00:00", "2026-12-15 23:59", 1);
        assertEquals(Arrays.asList("Tracking", "Vehicle", "14", "2.5", "453.0", "35.0", "418.0"), rows(debit).get(1));
        assertTrue(debit.getBinding().tvDateRange.getText().toString().startsWith("15-12-2026 00:00"));
    }

    @Test
    public void scheduleCommandRemovesAConditionOnConfirmationAndOpensItsHistory() throws Exception {
        ScheduleCommandDetailActivity command = Robolectric.buildActivity(ScheduleCommandDetailActivity.class,
                new Intent().putExtra("scheduleCommandId", 1)).setup().get();
        RecyclerView conditions = command.getBinding().rvConditions;
        // Two condition rows are expected from the server before anything is removed.
        waitFor(() -> conditions.getChildCount() == 2);
        assertEquals("Ignition = Off", ((TextView) conditions.getChildAt(0).findViewById(R.id.tvCondition)).getText().toString());
        conditions.getChildAt(0).findViewById(R.id.btnRemove).performClick();
        // Removal asks for confirmation first. The row goes only after the positive button is
        // pressed and the list updates, which is why the test waits for it.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> conditions.getChildCount() == 1);
        assertEquals("Speed < 5", ((TextView) conditions.getChildAt(0).findViewById(R.id.tvCondition)).getText().toString());

        command.getBinding().btnHistory.performClick();
        // The history screen is built from the Intent the button recorded, so it gets exactly the
        // extras the command screen put there.
        ScheduleCommandHistoryActivity history = Robolectric.buildActivity(ScheduleCommandHistoryActivity.class,
                shadowOf(command).getNextStartedActivity()).setup().get();
        assertEquals("History", history.getTitle().toString());
        pickRange(history, history.getBinding().dateFilterLayout, "2026-12-01 00:00", "2026-12-05 23:59", 2);
        assertEquals(Arrays.asList(Arrays.asList("Object", "Sent Time", "Reason"),
                Arrays.asList("TRK-102", "2026-12-02 22:00:00", "Ignition off"),
                Arrays.asList("trk-101", "2026-12-03 22:00:00", "Speed below limit")), rows(history));
        // This screen's range label puts two spaces between date and time, unlike the detail
        // screens' labels.
        assertEquals("[01-12-2026  00:00 - 05-12-2026  23:59]", history.getBinding().tvDateRange.getText().toString());
        // The order after the tap shows the sort ignores case: plain String order would put
        // "TRK-102" before "trk-101".
        tapTitle(history, 0);
        assertEquals(Arrays.asList("trk-101", "TRK-102"), cells(history, 0));
        // Submitting the lower-case query keeps only the row with "Speed below limit", so the
        // search ignores case too.
        find(history.getWindow().getDecorView(), SearchView.class).setQuery("speed", true);
        // One data row plus the title.
        waitFor(() -> rows(history).size() == 2);
        assertEquals(Arrays.asList("trk-101"), cells(history, 0));
    }

    @Test
    public void reminderFormEditsTheReminderAndAddsItForAnotherVehicle() throws Exception {
        // Only the id is set. In edit mode the screen loads the rest of the reminder by that id,
        // so the test waits for the vehicles text to fill.
        ReminderOverviewItem item = new ReminderOverviewItem();
        item.setId(3);
        ReminderActivity reminder = Robolectric.buildActivity(ReminderActivity.class,
                new Intent().putExtra("reminderData", item).putExtra("isEditMode", true)).setup().get();
        TextView vehicles = reminder.findViewById(R.id.tvVehicles);
        waitFor(() -> vehicles.getText().length() > 0);
        assertEquals("TRK-102", vehicles.getText().toString());
        assertEquals("Service", ((Spinner) reminder.findViewById(R.id.spMaintenance)).getSelectedItem().toString());
        ((EditText) reminder.findViewById(R.id.etDue)).setText("2030-06-30");

        // Clicking the vehicles text swaps in a vehicle list that does not exist beforehand, so
        // the wait checks for null before reading the count.
        vehicles.performClick();
        waitFor(() -> reminder.findViewById(R.id.lvVehicles) != null
                && ((ListView) reminder.findViewById(R.id.lvVehicles)).getCount() == 3);
        ListView list = reminder.findViewById(R.id.lvVehicles);
        assertTrue("the reminder's vehicle is checked", list.isItemChecked(1));
        // Item 1, the reminder's own vehicle, stays checked, and this click adds a second vehicle
        // to the selection.
        shadowOf(list).performItemClick(2);
        reminder.findViewById(R.id.btnDone).performClick();
        // Done swaps the form back. The due date typed before the swap must survive it, as the
        // next assertions check.
        waitFor(() -> reminder.findViewById(R.id.etDue) != null);
        assertEquals("TRK-102, VAN-201", ((TextView) reminder.findViewById(R.id.tvVehicles)).getText().toString());
        assertEquals("2030-06-30", ((EditText) reminder.findViewById(R.id.etDue)).getText().toString());

        reminder.findViewById(R.id.btnSave).performClick();
        // Saving finishes the form with RESULT_OK once the server call returns.
        waitFor(reminder::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reminder).getResultCode());
        // The saved reminders are checked through the reminder status report, with filter applied
        // using index 0 for all three arguments.
        ReportActivity status = ReportsIVTest.open(R.string.REMINDER_STATUS);
        waitForRows(status);
        filter(status, 0, 0, 0);
        List<List<String>> saved = new ArrayList<>();
        for (List<String> row : ReportsTest.table(status)) {
            // Keeps only rows due on the date typed above, trimmed to the first four columns, so
            // rows from other seeded reminders do not get in the way.
            if (row.get(3).equals("2030-06-30")) {
                saved.add(row.subList(0, 4));
            }
        }
        assertEquals(Arrays.asList(Arrays.asList("TRK-102", "Service", "Upcoming", "2030-06-30"),
                Arrays.asList("VAN-201", "Service", "Upcoming", "2030-06-30")), saved);
        assertEquals(5 + 1, column(status, 0).size());
    }

    @Test
    public void temperatureDetailListsTheDaysSortsExportsAndOpensADaysReadings() throws Exception {
        // The object id, object name and port id select the sensor whose days are listed.
        MasterTemperatureSummaryItem port = new MasterTemperatureSummaryItem();
        port.setObjectId("101");
        port.setObjectName("TRK-101");
        port.setPortId(1);
        TemperatureDetailActivity detail = Robolectric.buildActivity(TemperatureDetailActivity.class,
                range("2026-12-01 00:00", "2026-12-03 23:59").putExtra("temperatureSummaryData", port)).setup().get();
        // Three days of the range plus the title row.
        waitFor(() -> rows(detail).size() == 4);
        assertEquals(Arrays.asList("Date", "Min Temperature", "Max Temperature", "Average Temperature", "Start Location",
                "End Location"), rows(detail).get(0));
        // Sorting by Min Temperature; the expected date order comes from the seeded readings.
        tapTitle(detail, 1);
        assertEquals(Arrays.asList("2026-12-02", "2026-12-01", "2026-12-03"), cells(detail, 0));
        // Each export goes to a fixed file name. The PDF is checked only by its header and the
        // workbook by a location text.
        assertTrue(export(detail, R.id.menu_pdf, "temperature_detail.pdf").startsWith("%PDF"));
        assertTrue(export(detail, R.id.menu_excel, "temperature_detail.xlsx").contains("Market Square"));

        // Clicking data row 1 opens that day's readings. After the sort, row 1 is the first date
        // in the list, and it becomes the new screen's title.
        find(detail.getWindow().getDecorView(), TableLayout.class).getChildAt(1).performClick();
        TemperatureDetailSummaryActivity day = Robolectric.buildActivity(TemperatureDetailSummaryActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(() -> rows(day).size() == 4);
        assertEquals("2026-12-02", day.getTitle().toString());
        tapTitle(day, 1);
        assertEquals(Arrays.asList("09:30", "14:15", "06:00"), cells(day, 0));
        assertTrue(export(day, R.id.menu_excel, "temperature_summary_detail.xlsx").contains("Cold Store"));

        // The range change on the detail screen replaces its three days with one.
        pickRange(detail, detail.getBinding().layoutDate, "2026-12-04 00:00", "2026-12-31 23:59", 1);
        assertEquals(Arrays.asList("2026-12-10", "1.0", "5.0", "3.5", "North Depot", "Airport"), rows(detail).get(1));
    }

    @Test
    public void temperatureDetailWhoseColumnsFailedOffersNoExportAndTakesANewRange() throws Exception {
        // With the server stopped every request fails, and the screen reports the failure in a
        // toast, which is what the wait looks for.
        server.stop();
        TemperatureDetailActivity detail = Robolectric.buildActivity(TemperatureDetailActivity.class,
                range("2026-12-01 00:00", "2026-12-03 23:59").putExtra("temperatureSummaryData", new MasterTemperatureSummaryItem())).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The menu is built by hand on a RoboMenu so the test can inspect what onCreateOptionsMenu
        // adds; after the columns failed, there is no PDF item.
        RoboMenu menu = new RoboMenu(detail);
        detail.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.menu_pdf));

        // This repeats the pickRange steps inline because pickRange waits for rows, which never
        // come while the server is down.
        detail.getBinding().layoutDate.performClick();
        Intent request = shadowOf(detail).getNextStartedActivity();
        ReportDateDialogFilter dates = Robolectric.buildActivity(ReportDateDialogFilter.class, request).setup().get();
        dates.getBinding().etFrom.setText("2026-12-04 00:00");
        dates.getBinding().etTo.setText("2026-12-31 23:59");
        dates.getBinding().btnApply.performClick();
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, shadowOf(dates).getResultIntent());
        // The date label follows the picked range even though no data loads. This label uses
        // single spaces.
        assertEquals("04-12-2026 00:00 - 31-12-2026 23:59", detail.getBinding().tvDate.getText().toString());
    }

    @Test
    public void rentDetailListsTheRentsInvoicesOfTheRangeSortedAndExported() throws Exception {
        RentSummaryItem rent = new RentSummaryItem();
        // The rent id, vehicle id and vehicle name identify the rent; the name becomes the screen
        // title.
        rent.setRentId(7);
        rent.setVehicleId(101);
        rent.setVehicleName("TRK-101");
        RentDetailActivity detail = Robolectric.buildActivity(RentDetailActivity.class,
                range("2026-12-01 00:00", "2026-12-07 23:59").putExtra("rentSummaryData", rent)).setup().get();
        // Two invoices plus the title row.
        waitFor(() -> rows(detail).size() == 3);
        assertEquals("TRK-101", detail.getTitle().toString());
        // Two taps on column 4 leave the reverse of its first sort.
        tapTitle(detail, 4);
        tapTitle(detail, 4);
        assertEquals(Arrays.asList("INV-1004", "INV-1001"), cells(detail, 0));
        assertTrue(export(detail, R.id.menu_excel, "rent_detail.xlsx").contains("INV-1004"));
        assertTrue(export(detail, R.id.menu_pdf, "rent_detail.pdf").startsWith("%PDF"));

        // The later range holds a single other invoice.
        pickRange(detail, detail.getBinding().llDateFilter, "2026-12-08 00:00", "2026-12-31 23:59", 1);
        assertEquals(Arrays.asList("INV-1011"), cells(detail, 0));
    }

    @Test
    public void vehicleUtilizationListsTheTripsOfTheRangeAndPlaysARowBack() throws Exception {
        VehicleUtilizationItem utilization = new VehicleUtilizationItem();
        // Rent id, vehicle type and speed are the only fields the test sets on the item.
        utilization.setRentId(7);
        utilization.setVehicleType(1);
        utilization.setVehicleSpeed(80);
        VehicleUtilizationDetailActivity detail = Robolectric.buildActivity(VehicleUtilizationDetailActivity.class,
                range("2026-12-01 00:00", "2026-12-07 23:59").putExtra("vehicleUtilizationData", utilization)).setup().get();
        // Two vehicles plus the title row.
        waitFor(() -> rows(detail).size() == 3);
        assertEquals(Arrays.asList("Vehicle", "Trips", "Start Location", "End Location", "Driver", "Duration", "Distance",
                "Playback"), rows(detail).get(0));
        tapTitle(detail, 1);
        // Sorting by Trips puts TRK-102 first.
        assertEquals(Arrays.asList("TRK-102", "TRK-101"), cells(detail, 0));
        assertTrue(export(detail, R.id.menu_excel, "vehicle_utilization_detail.xlsx").contains("Maria Lopez"));

        ((TableRow) find(detail.getWindow().getDecorView(), TableLayout.class).getChildAt(2)).getChildAt(7).performClick();
        // The click above hits the Playback cell (column 7) of table row 2, which after the sort
        // is TRK-101. It starts PlaybackActivity with that vehicle's id and the trip's start time.
        Intent playback = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(101, playback.getIntExtra("vehicleId", 0));
        assertEquals("the trip's start, 2026-12-01 07:00 UTC", 1796108400000L, playback.getLongExtra("from", 0));

        pickRange(detail, detail.getBinding().llDateFilter, "2026-12-08 00:00", "2026-12-31 23:59", 1);
        // In the later range TRK-101 is the only vehicle, with 3 trips.
        assertEquals(Arrays.asList("TRK-101", "3"), rows(detail).get(1).subList(0, 2));
    }
}
