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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.trackingsrl.plutusfm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import common.MapStandInView;
import welratec.trakzee.main.ServerTestSupport;
import welratec.trakzee.main.SingleVehicleActivity;
import welratec.trakzee.models.JobFuelSummaryItem;
import welratec.trakzee.models.JobSummaryItem;
import welratec.trakzee.reports.cyvilix.CyviLixMapActivity;
import welratec.trakzee.reports.job.JobDetailActivity;
import welratec.trakzee.reports.jobfuel.JobFuelDetailActivity;
import welratec.trakzee.reports.jobwaste.JobDetailCheckPointActivity;
import welratec.trakzee.reports.jobwaste.JobDetailMapActivity;
import welratec.trakzee.reports.jobwaste.JobWasteDetailActivity;
import welratec.trakzee.reports.jobwaste.ShowGeofenceActivity;

@RunWith(RobolectricTestRunner.class)
public class ReportsIVJobsTest extends ServerTestSupport {

    /**
     * Idles the main looper first so that posted map work has run, then returns the text of the
     * first MapStandInView under the map container; a screen without one ends in a
     * NullPointerException, because find returns null.
     */
    private static String mapText(Activity map) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ReportsTest.find(map.findViewById(R.id.mapContainer), MapStandInView.class).getText().toString();
    }

    /**
     * Clicks a cell of row 0, the title row; in these tests one click sorts that column ascending
     * and a second click reverses it.
     */
    private static void tapTitle(Activity activity, int column) {
        TableLayout table = ReportsTest.find(activity.findViewById(R.id.table), TableLayout.class);
        ((TableRow) table.getChildAt(0)).getChildAt(column).performClick();
    }

    /** A detail screen started as a job summary starts its rows' screens: the row and the range. */
    private static <A extends Activity> A start(Class<A> type, String extra, java.io.Serializable row) throws Exception {
        // The US locale keeps parsing independent of the device locale; parse and getTime turn
        // each string into epoch milliseconds in the JVM's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        // The row object goes in under the caller's key, because JobDetailActivity and
        // JobFuelDetailActivity read it under different keys; datePosition is fixed at 0.
        A detail = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra(extra, row).putExtra("datePosition", 0)
                .putExtra("from", format.parse("2026-12-01 00:00").getTime())
                .putExtra("to", format.parse("2026-12-02 23:59").getTime())).setup().get();
        // Waiting here means callers read a table that is already filled.
        waitForRows(detail);
        return detail;
    }

    @Test
    public void eLockStatusShowsTheRangesLocksAndARowShowsWhereItWasLockedAndOpened() throws Exception {
        ReportActivity host = open(R.string.ELOCK_STATUS_SUMMARY);
        pickRange(host, "2026-12-01 00:00", "2026-12-02 23:59");
        // The first range shows three vehicles.
        assertEquals(Arrays.asList("TRK-101", "TRK-102", "VAN-201"), column(host, 0));
        pickRange(host, "2026-12-03 00:00", "2026-12-05 23:59");
        // pickRange has already waited once; the refresh reloads the new range, so the rows must
        // be awaited again.
        shadowOf(host).clickMenuItem(R.id.menu_refresh);
        waitForRows(host);
        assertEquals(Arrays.asList("TRK-101", "Unlocked", "2026-12-03 08:10:00", "2026-12-03 10:40:00"), table(host).get(1));
        // A size of 3 is the title row plus two lock rows for the later range.
        assertEquals(3, table(host).size());

        tapRow(host, 1);
        CyviLixMapActivity map = next(host, CyviLixMapActivity.class);
        assertEquals("TRK-101", map.getTitle().toString());
        // The full map text is the failure message, so a mismatch shows everything drawn; endsWith
        // fixes the last two markers and their order.
        assertTrue(mapText(map), mapText(map).endsWith("\nMarker: 45.46420, 9.19000 Locked 2026-12-03 08:10:00\n"
                + "Marker: 45.48530, 9.20400 Unlocked 2026-12-03 10:40:00\n"));
    }

    @Test
    public void jobSummaryFiltersByTownAndOpensTheJobsRoundsTheirCheckPointsAndTheirMaps() throws Exception {
        ReportActivity host = open(R.string.job_summary);
        pickRange(host, "2026-12-01 00:00", "2026-12-05 23:59");
        // Before a town is chosen, only the title row is shown.
        assertEquals("no company chosen yet", 1, table(host).size());
        filter(host, 1, R.id.spTown, 0);
        assertEquals(Arrays.asList("Morning Collection", "Market Sweep", "Evening Collection"), column(host, 0));
        filter(host, 1, R.id.spTown, 1);
        // The second town entry drops Evening Collection and leaves two of the three jobs.
        assertEquals(Arrays.asList("Morning Collection", "Market Sweep"), column(host, 0));

        tapRow(host, 1);
        JobWasteDetailActivity rounds = next(host, JobWasteDetailActivity.class);
        waitForRows(rounds);
        assertEquals(Arrays.asList("TRK-101", "TRK-102"), column(rounds, 1));
        // Row 2 is the second data row, which is TRK-102's round; the check-point screen takes the
        // job name as its title.
        tapRow(rounds, 2);
        JobDetailCheckPointActivity points = next(rounds, JobDetailCheckPointActivity.class);
        waitForRows(points);
        assertEquals("Morning Collection", points.getTitle().toString());
        assertEquals(Arrays.asList("Station Road", "Depot B"), column(points, 0));

        // Tapping a whole row opens the geofence screen.
        tapRow(points, 1);
        assertTrue(mapText(next(points, ShowGeofenceActivity.class)).contains("Geofence: 45.48600, 9.20400 Station Road, radius 200 m"));
        // Tapping cell 4 of the second row opens the job map for Depot B instead.
        tapCell(points, 2, 4);
        assertTrue(mapText(next(points, JobDetailMapActivity.class)).contains("Marker: 45.47000, 9.18000 Depot B"));
    }

    @Test
    public void systemLogFiltersByErrorTypeKeepingTheSortAndARowShowsItsErrors() throws Exception {
        ReportActivity host = open(R.string.system_log);
        waitForRows(host);
        // Six rows are the titles plus five logs.
        assertEquals("the open logs", 6, table(host).size());
        filter(host, 0, R.id.spErrorType, 5);
        assertEquals(Arrays.asList("2026-12-02 09:30:00"), column(host, 1));
        // Two taps on the time title leave that column descending.
        tapTitle(host, 1);
        tapTitle(host, 1);
        // Going back to entry 0 brings all five logs back, still in descending order, which shows
        // that the sort survives a filter change.
        filter(host, 0, R.id.spErrorType, 0);
        assertEquals(Arrays.asList("2026-12-04 10:00:00", "2026-12-03 14:15:00", "2026-12-02 11:00:00",
                "2026-12-02 09:30:00", "2026-12-01 08:00:00"), column(host, 1));
        filter(host, 0, R.id.spErrorType, 13);
        assertEquals(Arrays.asList("TRK-102"), column(host, 0));

        // A log row opens an AlertDialog rather than an activity, so the dialog is read through
        // ShadowDialog.
        tapRow(host, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("n", ((TextView) dialog.findViewById(R.id.tvErrorId)).getText().toString());
        assertEquals("$LOG,102,4|7,BAT,10.9|IGN,0*6C", ((TextView) dialog.findViewById(R.id.tvDataString)).getText().toString());
        // The status list in the dialog holds two items.
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.rvErrorStatus)).getAdapter().getItemCount());
    }

    @Test
    public void objectStatusSortsByStatusFiltersItAndOpensTheVehicle() throws Exception {
        ReportActivity host = open(R.string.OBJECT_STATUS);
        waitForRows(host);
        // The initial order follows the status sort, not the vehicle names.
        assertEquals(Arrays.asList("TRK-101", "BUS-303", "TRK-102", "VAN-201", "BUS-301", "BUS-302"), column(host, 0));
        filter(host, 0, R.id.spVehicleStatus, 1);
        assertEquals(Arrays.asList("TRK-101", "Running", "2026-12-05 09:58:00", "Market Square"), table(host).get(1));
        // The status filter leaves one data row, so the table has two rows including the titles.
        assertEquals(2, table(host).size());

        tapRow(host, 1);
        SingleVehicleActivity vehicle = next(host, SingleVehicleActivity.class);
        assertEquals("TRK-101", vehicle.getTitle().toString());
        assertTrue(mapText(vehicle), mapText(vehicle).contains("Marker: 45.47810, 9.20360 Truck"));
    }

    @Test
    public void anExpiredOrSuspendedObjectShowsItsNoticeAndOneWithoutDataItsMessageInsteadOfTheVehicle() throws Exception {
        ReportActivity host = open(R.string.OBJECT_STATUS);
        waitForRows(host);
        // Row 5 is BUS-301 and row 2 is BUS-303 in the order shown by the previous test; each one
        // shows a notice dialog instead of opening the vehicle.
        tapRow(host, 5);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("BUS-301 expired on 2026-11-30. Renew it to see its data.",
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        tapRow(host, 2);
        notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) notice.findViewById(android.R.id.message)).getText().toString().startsWith("BUS-303 is suspended"));
        // Row 6 is BUS-302, which has no data and gets a toast.
        tapRow(host, 6);
        assertEquals(host.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity would return any activity started by the three taps, so null
        // proves that none of them opened a screen.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void jobDetailShowsTheJobsCheckPointsOfTheRangeSorted() throws Exception {
        JobSummaryItem job = new JobSummaryItem();
        job.setPid("J-1");
        job.setJobName("North round");
        JobDetailActivity detail = start(JobDetailActivity.class, "jobSummaryData", job);
        // The job name is shown as the subtitle.
        assertEquals("North round", detail.getSubtitle());
        assertEquals(Arrays.asList("Depot A", "Market Square"), column(detail, 1));
        tapTitle(detail, 1);
        tapTitle(detail, 1);
        // Two title taps reverse the check-point column.
        assertEquals(Arrays.asList("Market Square", "Depot A"), column(detail, 1));

        job.setPid("J-2");
        // The same item with another pid starts a new screen, which shows only that job's single
        // check point.
        assertEquals(Arrays.asList("Harbour"), column(start(JobDetailActivity.class, "jobSummaryData", job), 1));
    }

    @Test
    public void jobFuelDetailShowsTheJobsVehiclesOfTheRangeInTheThemesFontColour() throws Exception {
        JobFuelSummaryItem job = new JobFuelSummaryItem();
        job.setPid("F-1");
        JobFuelDetailActivity detail = start(JobFuelDetailActivity.class, "jobFuelSummaryData", job);
        // The fuel column starts as 18.5, 7.2.
        assertEquals(Arrays.asList("18.5", "7.2"), column(detail, 2));
        tapTitle(detail, 2);
        // One tap puts 7.2 before 18.5; as text, "18.5" would come first, so this is a numeric
        // sort.
        assertEquals(Arrays.asList("7.2", "18.5"), column(detail, 2));
        TableLayout table = ReportsTest.find(detail.findViewById(R.id.table), TableLayout.class);
        // The cell at column 1 of the first data row is painted in the theme's font colour.
        assertEquals(detail.getColor(R.color.colorThemeFont),
                ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(1)).getCurrentTextColor());

        job.setPid("F-2");
        assertEquals(Arrays.asList("VAN-201"), column(start(JobFuelDetailActivity.class, "jobFuelSummaryData", job), 1));
    }
}
