/*
 * Covers eight more reports opened from the home screen's list by title. Each is checked first by
 * its table after a range and, for some, a company filter, and then by the detail screen a row
 * opens. This file's own next differs from the imported helpers: it waits both for rows and for a
 * header with more than one cell, so a detail table can be compared whole right after it returns.
 * column drops the header row and reads one cell from each remaining row.
 */
package app.report.base;

import static app.report.base.ReportsITest.filter;
import static app.report.base.ReportsTest.pickRange;
import static app.report.base.ReportsTest.table;
import static app.report.base.ReportsTest.tapRow;
import static app.report.base.ReportsTest.waitForRows;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.trackingsrl.plutusfm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import welratec.trakzee.main.BottomNavigationActivity;
import welratec.trakzee.main.ServerTestSupport;
import common.MapStandInView;
import welratec.trakzee.reports.analogdata.AnalogDataDetailActivity;
import welratec.trakzee.reports.overspeed.OverSpeedDetailActivity;
import welratec.trakzee.reports.poisummary.PoiDetailActivity;
import welratec.trakzee.reports.stoppage.StoppageDetailActivity;
import welratec.trakzee.reports.stoppage.StoppageMapActivity;
import welratec.trakzee.reports.tolldistance.TollDistanceDetailActivity;
import welratec.trakzee.reports.travelsummary.TravelDetailActivity;
import welratec.trakzee.reports.tripsummary.TripDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class ReportsIITest extends ServerTestSupport {

    /** Opens the home screen's entry of the title. */
    private static ReportActivity open(int title) {
        // Only the report list is kept from the built home screen; its context resolves the title
        // string used for matching.
        ListView reports = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get().getBinding().lvReports;
        String text = reports.getContext().getString(title);
        for (int i = 0; i < reports.getCount(); i++) {
            if (text.equals(reports.getItemAtPosition(i))) {
                return ReportsTest.openReport(i);
            }
        }
        throw new AssertionError(text);
    }

    /**
     * For a header-only table the sublist is empty, so an empty list is returned.
     */
    private static List<String> column(Activity activity, int column) {
        List<String> cells = new ArrayList<>();
        for (List<String> row : table(activity).subList(1, table(activity).size())) {
            cells.add(row.get(column));
        }
        return cells;
    }

    private static <A extends Activity> A next(Activity from, Class<A> type) throws Exception {
        // getNextStartedActivity removes the intent it returns from the queue, so one call matches
        // one tap.
        A next = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        waitForRows(next);
        // Waits until the header row has more than one cell, so a table compared right after
        // return has its full header.
        waitFor(() -> table(next).get(0).size() > 1);
        return next;
    }

    @Test
    public void travelSummaryShowsTheSpeedsOfTheRangeAndARowOpensIt() throws Exception {
        ReportActivity host = open(R.string.TRAVEL_SUMMARY);
        pickRange(host, "2026-12-01 00:00", "2026-12-02 23:59");
        assertEquals(Arrays.asList("Object", "Distance (km)", "Running Time", "Max Speed", "Avg Speed", "Date"), table(host).get(0));
        // Columns 3 and 4 hold the max and average speeds of the three rows in range.
        assertEquals(Arrays.asList("96", "81", "72"), column(host, 3));
        assertEquals(Arrays.asList("44", "37", "21"), column(host, 4));
        pickRange(host, "2026-12-03 00:00", "2026-12-03 23:59");
        // The new range is followed by an explicit refresh before the table is read.
        shadowOf(host).clickMenuItem(R.id.menu_refresh);
        waitForRows(host);
        assertEquals(Arrays.asList("TRK-101"), column(host, 0));

        tapRow(host, 1);
        // The detail lists the tapped vehicle's trips within the later range, one row per trip.
        assertEquals(Arrays.asList(Arrays.asList("Date Time", "End", "Distance (km)", "Running Time"),
                Arrays.asList("2026-12-03 06:00:00", "2026-12-03 09:20:00", "130.9", "03:20"),
                Arrays.asList("2026-12-03 12:30:00", "2026-12-03 14:30:00", "80.0", "02:00")),
                table(next(host, TravelDetailActivity.class)));
    }

    @Test
    public void stoppageRowOpensTheNumberedStopsAndAStopItsMap() throws Exception {
        ReportActivity host = open(R.string.STOPPAGE_SUMMARY);
        pickRange(host, "2026-12-01 00:00", "2026-12-02 23:59");
        // Company 1 limits the stoppage rows to its two vehicles.
        filter(host, 1, 0, 0);
        assertEquals(Arrays.asList("TRK-101", "TRK-102"), column(host, 0));
        assertEquals(Arrays.asList("92", "77"), column(host, 3));

        tapRow(host, 1);
        Activity detail = next(host, StoppageDetailActivity.class);
        assertEquals(Arrays.asList("Stop No", "Arrival", "Departure", "Duration", "Location"), table(detail).get(0));
        assertEquals(Arrays.asList("1", "2", "3"), column(detail, 0));
        // Stop row 2 opens its map. The map's title is the vehicle number, and the looper is idled
        // before the marker text is read.
        tapRow(detail, 2);
        Activity map = Robolectric.buildActivity(StoppageMapActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("TRK-101", map.getTitle().toString());
        assertTrue(ReportsTest.find(map.findViewById(R.id.mapContainer), MapStandInView.class).getText().toString()
                .contains("Marker: 45.50123, 9.25411 Ring Road"));
    }

    @Test
    public void analogSummaryShowsTheChosenVehiclesPorts() throws Exception {
        ReportActivity host = open(R.string.ANALOG_SUMMARY);
        pickRange(host, "2026-12-01 00:00", "2026-12-02 23:59");
        // Without any filter this report already lists all three vehicles.
        assertEquals(Arrays.asList("TRK-101", "TRK-102", "VAN-201"), column(host, 0));
        filter(host, 2, 0, 0);
        assertEquals(Arrays.asList(Arrays.asList("Object", "Port", "Min", "Max", "Average", "Date"),
                Arrays.asList("VAN-201", "AIN2", "0.4", "4.6", "2.3", "2026-12-02 23:59:00")), table(host));

        tapRow(host, 1);
        Activity detail = next(host, AnalogDataDetailActivity.class);
        assertEquals(Arrays.asList("Date Time", "Value"), table(detail).get(0));
        assertEquals(Arrays.asList("0.4", "4.6", "1.9"), column(detail, 1));
    }

    @Test
    public void overSpeedShowsTheChosenSpeedLimitAndItsRowKeepsIt() throws Exception {
        ReportActivity host = open(R.string.overspeeds);
        pickRange(host, "2026-12-01 00:00", "2026-12-02 23:59");
        assertEquals("no vehicle chosen yet", 1, table(host).size());
        // Position 0 of the speed limit spinner with all companies gives the per-vehicle counts in
        // column 2. A different limit with company 1 gives lower counts.
        filter(host, 0, R.id.spSpeedLimit, 0);
        assertEquals(Arrays.asList("TRK-101", "TRK-102", "VAN-201"), column(host, 0));
        assertEquals(Arrays.asList("7", "4", "3"), column(host, 2));
        filter(host, 1, R.id.spSpeedLimit, 15);
        assertEquals(Arrays.asList("2", "1"), column(host, 2));

        tapRow(host, 2);
        // The detail keeps the limit chosen in the filter, and its subtitle begins with that limit
        // followed by two spaces.
        Activity detail = next(host, OverSpeedDetailActivity.class);
        assertEquals(Arrays.asList(Arrays.asList("Date Time", "Speed"), Arrays.asList("2026-12-02 17:35:00", "81")), table(detail));
        assertTrue(((androidx.appcompat.app.AppCompatActivity) detail).getSupportActionBar().getSubtitle().toString()
                .startsWith("Speed Limit 80  "));
    }

    @Test
    public void tollDistanceShowsTheChosenCompanysVehicles() throws Exception {
        ReportActivity host = open(R.string.toll_distance);
        pickRange(host, "2026-12-01 00:00", "2026-12-02 23:59");
        filter(host, 1, 0, 0);
        // Polls until the column equals the expected vehicles, rather than asserting once after
        // the filter.
        waitFor(() -> column(host, 0).equals(Arrays.asList("TRK-101", "TRK-102")));
        filter(host, 2, 0, 0);
        waitFor(() -> column(host, 0).equals(Arrays.asList("VAN-201")));
        // The whole first data row is compared, with its date column set to the end of the range.
        assertEquals(Arrays.asList("VAN-201", "2", "41.3", "64.7", "2026-12-02 23:59:00"), table(host).get(1));

        tapRow(host, 1);
        assertEquals(Arrays.asList(Arrays.asList("Date Time", "Toll", "Distance (km)"),
                Arrays.asList("2026-12-02 09:15:00", "Harbour Toll", "25.1"), Arrays.asList("2026-12-02 15:30:00", "Ring Toll", "16.2")),
                table(next(host, TollDistanceDetailActivity.class)));
    }

    @Test
    public void poiSummaryShowsTheVisitsOfTheRangeAndARowOpensThem() throws Exception {
        ReportActivity host = open(R.string.poi_summary);
        pickRange(host, "2026-12-01 00:00", "2026-12-01 23:59");
        assertEquals(Arrays.asList("Depot A", "Harbour Gate"), column(host, 1));
        // The company filter stays in force when the range is changed afterwards.
        filter(host, 1, 0, 0);
        pickRange(host, "2026-12-01 00:00", "2026-12-03 23:59");
        assertEquals(Arrays.asList("Depot A", "City Centre", "Market Square"), column(host, 1));

        // Row 3 is the last data row; its detail lists that place's visits within the range.
        tapRow(host, 3);
        assertEquals(Arrays.asList(Arrays.asList("Date Time", "Departure", "Duration"),
                Arrays.asList("2026-12-03 09:15:00", "2026-12-03 09:35:00", "00:20"),
                Arrays.asList("2026-12-03 16:40:00", "2026-12-03 17:05:00", "00:25")), table(next(host, PoiDetailActivity.class)));
    }

    @Test
    public void tripSummaryShowsTheChosenVehiclesTrips() throws Exception {
        ReportActivity host = open(R.string.TRIP_SUMMARY);
        pickRange(host, "2026-12-02 00:00", "2026-12-03 23:59");
        // Company 2 shows one vehicle. Column 1 holds the per-row counts, and row 2's detail lists
        // four trips, whose column 2 is checked.
        filter(host, 2, 0, 0);
        assertEquals(Arrays.asList("3", "1"), column(host, 1));

        tapRow(host, 2);
        assertEquals(Arrays.asList("25.0", "20.5", "19.2", "18.7"), column(next(host, TripDetailActivity.class), 2));
    }
}
