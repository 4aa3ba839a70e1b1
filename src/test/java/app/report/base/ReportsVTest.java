/*
 * Robolectric tests of the ADAS/DMS event reports against the test server that ServerTestSupport
 * provides. Each test opens a report host, narrows it by date range and a vehicle or driver
 * filter, reads the rendered table as rows of strings, then taps a row or cell and checks the
 * activity that tap started. The helpers imported from the sibling test classes do the UI driving:
 * next takes the activity the last tap started, and waitForRows blocks until the network-loaded
 * rows are shown. Every table or column assertion therefore follows such a wait, and the expected
 * rows are exactly the server's answer for that range and filter.
 */
package app.report.base;

import static app.report.base.ReportsITest.column;
import static app.report.base.ReportsITest.filter;
import static app.report.base.ReportsITest.next;
import static app.report.base.ReportsITest.tapCell;
import static app.report.base.ReportsIVTest.open;
import static app.report.base.ReportsTest.pickRange;
import static app.report.base.ReportsTest.table;
import static app.report.base.ReportsTest.tapRow;
import static app.report.base.ReportsTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.VideoView;

import com.trackingsrl.plutusfm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import app.helper.SessionHelper;
import welratec.trakzee.main.ServerTestSupport;
import welratec.trakzee.main.livecamera.VideoPlayerActivity;
import welratec.trakzee.models.AdasDmsObjectSummaryItem;
import welratec.trakzee.reports.adas.ADASDMSDetailActivity;
import welratec.trakzee.reports.adas.AdasDmsDriverDetail;
import welratec.trakzee.reports.adas.AdasDmsObjectDetail;

@RunWith(RobolectricTestRunner.class)
public class ReportsVTest extends ServerTestSupport {

    @Test
    public void adasDmsObjectSummaryShowsTheChosenVehiclesAndARowOpensItsEvents() throws Exception {
        // The report is looked up by its title string resource, the same way the home list names
        // it.
        ReportActivity host = open(R.string.adas_dms_events);
        pickRange(host, "2026-12-01 00:00", "2026-12-02 23:59");
        // Before the filter is applied the table holds only its header row, so its size is 1.
        assertEquals("no vehicle chosen yet", 1, table(host).size());
        filter(host, 1, 0, 0);
        // The header plus one row per vehicle shows that the filter loaded two vehicles, with
        // total events equal to ADAS plus DMS, e.g. 2 + 1 = 3.
        assertEquals(Arrays.asList(Arrays.asList("Object", "ADAS Events", "DMS Events", "Total Events", "Date"),
                Arrays.asList("TRK-101", "2", "1", "3", "2026-12-01 23:59:00"),
                Arrays.asList("TRK-102", "0", "2", "2", "2026-12-02 23:59:00")), table(host));
        // A new range takes effect only after the refresh menu item, and waitForRows then waits
        // for the reload before the column is read.
        pickRange(host, "2026-12-03 00:00", "2026-12-03 23:59");
        shadowOf(host).clickMenuItem(R.id.menu_refresh);
        waitForRows(host);
        assertEquals(Arrays.asList("TRK-101"), column(host, 0));

        // Row 0 is the header, so index 1 is the first vehicle row.
        tapRow(host, 1);
        AdasDmsObjectDetail detail = next(host, AdasDmsObjectDetail.class);
        waitForRows(detail);
        // The detail table has eight columns; the last three are the Play, Download and Details
        // cells that the next test taps.
        assertEquals(Arrays.asList(Arrays.asList("Driver", "Event", "Date", "Speed", "Location", "Play", "Download", "Details"),
                Arrays.asList("Paolo Neri", "Headway Warning", "2026-12-03 07:55:00", "80", "Ring Road", "Play", "Download", "Details"),
                Arrays.asList("Paolo Neri", "Distraction", "2026-12-03 13:45:00", "66", "Depot A", "Play", "Download", "Details")),
                table(detail));
    }

    @Test
    public void anEventsVideoPlaysAndDownloadsItsDetailOpensAndARowWithoutVideoPlaysNothing() throws Exception {
        // The summary item is built directly so the detail activity can be launched alone, with
        // only the extras it reads.
        AdasDmsObjectSummaryItem vehicle = new AdasDmsObjectSummaryItem();
        vehicle.setVehicleID(101);
        vehicle.setEntityId("E-101");
        // The range travels as epoch milliseconds; Timestamp.valueOf parses in the default time
        // zone.
        AdasDmsObjectDetail detail = Robolectric.buildActivity(AdasDmsObjectDetail.class, new Intent()
                .putExtra("adas_dms_object_summary_data", vehicle)
                .putExtra("from", java.sql.Timestamp.valueOf("2026-12-01 00:00:00").getTime())
                .putExtra("to", java.sql.Timestamp.valueOf("2026-12-01 23:59:00").getTime())).setup().get();
        waitForRows(detail);
        // Column 1 holds the event names, one per row in the order the server returns them.
        assertEquals(Arrays.asList("Forward Collision", "Lane Departure", "Drowsiness"), column(detail, 1));

        // Row 1, column 5 is the first event's Play cell; it must start VideoPlayerActivity with
        // the server URL plus the event's video path.
        tapCell(detail, 1, 5);
        Activity player = next(detail, VideoPlayerActivity.class);
        assertEquals(server.getUrl() + "videos/adas-101-1.mp4",
                shadowOf(ReportsTest.find(player.findViewById(android.R.id.content), VideoView.class)).getVideoURIString());

        // Column 6 is Download; the download runs asynchronously and signals completion only by a
        // toast, so the file is compared after that toast appears.
        tapCell(detail, 2, 6);
        waitFor(() -> "Download complete".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file in the app's external Downloads directory must match the server's source
        // file in content.
        assertEquals(Files.readString(Paths.get("stubs/data/videos/adas-101-2.mp4")), Files.readString(
                new File(detail.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "adas-101-2.mp4").toPath()));

        // The third event has no video, so its Play cell starts no activity.
        tapCell(detail, 3, 5);
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Column 7 opens the event's detail screen, titled with the event name.
        tapCell(detail, 3, 7);
        assertEquals("Drowsiness", next(detail, ADASDMSDetailActivity.class).getTitle().toString());
    }

    /** Checks the drivers at the positions in the host's driver filter, and applies. */
    private static void pickDrivers(ReportActivity host, int... positions) throws Exception {
        shadowOf(host).clickMenuItem(R.id.menu_filter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView drivers = dialog.findViewById(R.id.lvDrivers);
        // The driver list loads asynchronously; waiting until it holds four entries makes sure the
        // checks land on loaded items.
        waitFor(() -> drivers.getCount() == 4);
        // Choices are cleared first so an earlier call's picks do not carry over: calling with 0
        // after calling with 1 and 3 leaves only position 0 checked.
        drivers.clearChoices();
        for (int position : positions) {
            drivers.setItemChecked(position, true);
        }
        dialog.findViewById(R.id.btnApply).performClick();
        // Applying reloads the host's table, so the caller can read rows as soon as this returns.
        waitForRows(host);
    }

    @Test
    public void adasDmsDriverSummaryShowsTheChosenDriversAndARowOpensTheirEvents() throws Exception {
        // Stores user id 1 in the session before the drivers report is opened.
        new SessionHelper(RuntimeEnvironment.getApplication()).setUserId(1);
        ReportActivity host = open(R.string.drivers_adas_dms_events);
        pickRange(host, "2026-12-01 00:00", "2026-12-03 23:59");
        // Positions 1 and 3 yield two driver rows under the header.
        pickDrivers(host, 1, 3);
        assertEquals(Arrays.asList(Arrays.asList("Driver", "ADAS Events", "DMS Events", "Total Events", "Date"),
                Arrays.asList("Anna Verdi", "0", "2", "2", "2026-12-02 23:59:00"),
                Arrays.asList("Paolo Neri", "1", "1", "2", "2026-12-03 23:59:00")), table(host));
        // Picking position 0 alone replaces the previous choice, leaving a single driver row.
        pickDrivers(host, 0);
        assertEquals(Arrays.asList("Marco Rossi"), column(host, 0));

        tapRow(host, 1);
        Activity detail = next(host, AdasDmsDriverDetail.class);
        waitForRows(detail);
        // The driver detail keeps the eight-column layout but starts with the Object column in
        // place of the driver.
        assertEquals(Arrays.asList("Object", "Event", "Date", "Speed", "Location", "Play", "Download", "Details"), table(detail).get(0));
        assertEquals(Arrays.asList("Forward Collision", "Lane Departure", "Drowsiness"), column(detail, 1));
    }
}
