/*
 * Drives the reminder screens in Robolectric and asserts on the table text they render. The first
 * test covers the whole path: it filters the reminder status report and opens the acknowledge
 * screen from a row. It then saves a date, feeds the result back to the report, and checks both
 * the refreshed report and the acknowledgement history. The other two tests check the history
 * screen and the reminder editor's view model on their own. Tables are read as lists of row texts,
 * with the header at row 0, so data rows start at 1.
 */
package app.report.base;

import static app.report.base.ReportsITest.column;
import static app.report.base.ReportsITest.filter;
import static app.report.base.ReportsITest.tapCell;
import static app.report.base.ReportsTest.table;
import static app.report.base.ReportsTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.trackingsrl.plutusfm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonArray;

import app.addobject.ReminderViewModel;
import app.network.Resource;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import welratec.trakzee.main.ServerTestSupport;
import welratec.trakzee.models.AcknowledgementHistoryItem;
import welratec.trakzee.models.ReminderOverviewItem;
import welratec.trakzee.reports.reminder.ReminderActivity;
import welratec.trakzee.reports.reminderacknowledgementhistory.AcknowledgementHistoryDetailActivity;
import welratec.trakzee.reports.reminder.ReminderStatusAcknowledgeActivity;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends ServerTestSupport {

    @Test
    public void reminderStatusListsTheChosenRemindersAndShowsAnAcknowledgementOnReturn() throws Exception {
        ReportActivity host = ReportsIVTest.open(R.string.REMINDER_STATUS);
        // Rows are awaited before the first filter, so the filter is applied to a loaded report.
        waitForRows(host);
        // Company 1 with no extra spinner: the dialog must list 2 vehicles before Apply. The rows
        // come back ordered by status, not by vehicle.
        filter(host, 1, 0, 0);
        assertEquals("overdue first, then due, then upcoming", Arrays.asList("Overdue", "Due", "Upcoming"), column(host, 2));
        assertEquals(Arrays.asList("TRK-102", "TRK-101", "TRK-101"), column(host, 0));
        // Company 2 plus position 1 of the reminder status spinner narrows the report to one row.
        // Refresh then reloads it, and the table is read only after rows arrive.
        filter(host, 2, R.id.spReminderStatus, 1);
        shadowOf(host).clickMenuItem(R.id.menu_refresh);
        waitForRows(host);
        assertEquals(Arrays.asList(Arrays.asList("Object", "Maintenance", "Status", "Due", "Last Acknowledged", "Acknowledge"),
                Arrays.asList("VAN-201", "Service", "Overdue", "2026-12-05", "2026-07-01", "Acknowledge")), table(host));

        // Row 1 is the first data row and column 5 is its Acknowledge cell. The tap starts the
        // acknowledge screen, and that intent is replayed into a built activity.
        tapCell(host, 1, 5);
        Intent request = shadowOf(host).getNextStartedActivity();
        ReminderStatusAcknowledgeActivity acknowledge =
                Robolectric.buildActivity(ReminderStatusAcknowledgeActivity.class, request).setup().get();
        // The days text is filled asynchronously, so it is polled before the title is read or
        // dates are set.
        waitFor(() -> acknowledge.getBinding().tvDays.getText().toString().equals("Days: 41"));
        assertEquals("VAN-201", acknowledge.getTitle().toString());
        // onDateSet takes a zero-based month, so 11 appears as month 12 in the date text.
        acknowledge.onDateSet(null, 2026, 11, 14);
        waitFor(() -> acknowledge.getBinding().tvDate.getText().toString().equals("Date: 2026-12-14"));
        // A date before the last acknowledgement is refused with a toast. The date set just before
        // stays in place, and that is the one the save stores.
        acknowledge.onDateSet(null, 2026, 5, 1);
        assertEquals("Acknowledge date must be after the last acknowledgement on 2026-07-01", ShadowToast.getTextOfLatestToast());
        // Save finishes the screen asynchronously, so the result code is read only once
        // isFinishing turns true.
        shadowOf(acknowledge).clickMenuItem(R.id.menu_save);
        waitFor(acknowledge::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(acknowledge).getResultCode());

        // Returning RESULT_OK to the host under the same request intent makes it reload, and its
        // Last Acknowledged column then shows the saved date. The history opened from the start of
        // the month lists the new acknowledgement ahead of the two older ones.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, null);
        waitForRows(host);
        assertEquals(Arrays.asList("2026-12-14"), column(host, 4));
        assertEquals(Arrays.asList("2026-12-14", "2026-12-04 16:45:00", "2026-12-08 11:20:00"),
                column(history(201, "VAN-201", "2026-12-01 00:00"), 1));
    }

    @Test
    public void acknowledgementHistoryShowsTheVehiclesAcknowledgementsOfTheRange() throws Exception {
        AcknowledgementHistoryDetailActivity history = history(101, "TRK-101", "2026-12-02 00:00");
        // The subtitle begins with the vehicle number followed by a space, so only the first split
        // piece is compared.
        assertEquals("TRK-101", history.getSupportActionBar().getSubtitle().toString().split(" ")[0]);
        assertEquals(Arrays.asList(Arrays.asList("Service", "Acknowledged", "Odometer", "Engine Hour"),
                Arrays.asList("Tire Rotation", "2026-12-03 10:30:00", "15120.5", "801.0")), table(history));
    }

    @Test
    public void reminderScreenLoadsTheEditedRemindersValuesAndTheMaintenanceOptions() throws Exception {
        ReminderOverviewItem item = new ReminderOverviewItem();
        // Only the id is set; in edit mode the screen loads the rest of the reminder by that id.
        item.setId(3);
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class,
                new Intent().putExtra("reminderData", item).putExtra("isEditMode", true)).setup().get();
        // ViewModelProvider with the activity as owner returns the activity's own instance, so its
        // LiveData holds what the screen loaded.
        ReminderViewModel viewModel = new ViewModelProvider(screen).get(ReminderViewModel.class);
        // The reminder and the maintenance options load separately, so both are awaited. A
        // Resource that is not DataResultSuccess would fail the casts below.
        waitFor(() -> viewModel.getReminder().getValue() != null && viewModel.getReminderOptions().getValue() != null);
        JsonArray reminder = (JsonArray) ((Resource.DataResultSuccess<?>) viewModel.getReminder().getValue()).getData();
        assertEquals("TRK-102 Service", reminder.get(0).getAsJsonObject().get("object_name").getAsString() + " "
                + reminder.get(0).getAsJsonObject().get("maintenance").getAsString());
        // The options are compared in List.toString form.
        assertEquals("[Oil Change, Tire Rotation, Service]",
                ((Resource.DataResultSuccess<?>) viewModel.getReminderOptions().getValue()).getData().toString());
    }

    /** Opens the acknowledgement history of the vehicle from the time to the end of December 2026. */
    private static AcknowledgementHistoryDetailActivity history(int vehicleId, String vehicleNo, String from) throws Exception {
        // Only the id and number of the vehicle are set. The range goes as epoch millis, parsed
        // with the pattern below in the JVM default time zone, and datePosition is passed as 4
        // unchanged.
        AcknowledgementHistoryItem vehicle = new AcknowledgementHistoryItem();
        vehicle.setVehicleId(vehicleId);
        vehicle.setVehicleNo(vehicleNo);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        AcknowledgementHistoryDetailActivity history = Robolectric.buildActivity(AcknowledgementHistoryDetailActivity.class,
                new Intent().putExtra("acknowledgementHistoryData", vehicle)
                        .putExtra("from", format.parse(from).getTime())
                        .putExtra("to", format.parse("2026-12-31 23:59").getTime())
                        .putExtra("datePosition", 4)).setup().get();
        // The helper returns only after rows are present, so callers can read the table straight
        // away.
        waitForRows(history);
        return history;
    }
}
