/*
 * Exercises eight reports reached from the home screen's report list. Each test picks a date
 * range, sometimes filters by company, then taps rows to open detail, map and playback screens.
 * Entries are found by their title string rather than by list position. Tables are read as lists
 * of row texts with the header at index 0. The imported next helper only builds the started
 * activity, so each detail screen is waited on separately.
 */
package app.report.base;

import static app.report.base.ReportsITest.column;
import static app.report.base.ReportsITest.filter;
import static app.report.base.ReportsITest.next;
import static app.report.base.ReportsITest.tapCell;
import static app.report.base.ReportsTest.openReport;
import static app.report.base.ReportsTest.pickRange;
import static app.report.base.ReportsTest.table;
import static app.report.base.ReportsTest.tapRow;
import static app.report.base.ReportsTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.trackingsrl.plutusfm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import app.helper.SessionHelper;
import common.MapStandInView;
import welratec.trakzee.main.BottomNavigationActivity;
import welratec.trakzee.main.PlaybackActivity;
import welratec.trakzee.main.ServerTestSupport;
import reportfooter.FuelTripFooter;
import welratec.trakzee.reports.batterychargedischarge.BatteryChargeDischargeDetailActivity;
import welratec.trakzee.reports.digitalportfuel.DigitalPortFuelDetailActivity;
import welratec.trakzee.reports.fueleconomy.FuelEconomyDetailActivity;
import welratec.trakzee.reports.fueltripcostsummary.FuelTripDetailActivity;
import welratec.trakzee.reports.objectjob.ObjectJobDetailActivity;
import welratec.trakzee.reports.todaysjobstatus.TodayJobStatusDetailActivity;
import welratec.trakzee.reports.todaysjobstatus.TodayStatusMapActivity;
import welratec.trakzee.reports.tripev.TripEVDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class ReportsIIITest extends ServerTestSupport {

    /** Opens the home screen's entry with this title. */
    private static ReportActivity open(int title) {
        // A fresh home screen is built for each lookup, and its report list's items are compared
        // with the resolved title string.
        BottomNavigationActivity home = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        ListView reports = home.getBinding().lvReports;
        for (int i = 0; i < reports.getCount(); i++) {
            if (home.getString(title).equals(reports.getItemAtPosition(i))) {
                // The matching list position is passed to openReport.
                return openReport(i);
            }
        }
        // A title with no matching item fails the test with its text instead of returning null.
        throw new AssertionError("no entry " + home.getString(title));
    }

    @Test
    public void digitalPortFuelRowsOpenTheVehiclesEventsAndPlaybackForAUserWithTheRight() throws Exception {
        ReportActivity host = open(R.string.digital_port_fuel_summary);
        // With no vehicle chosen, the table holds only its header row, hence size 1.
        pickRange(host, "2026-12-01 00:00", "2026-12-03 23:59");
        assertEquals("no vehicle chosen yet", 1, table(host).size());
        // Company 2 lists one vehicle in the dialog and yields only its row. Switching to company
        // 1 then replaces those rows with that company's vehicles.
        filter(host, 2, 0, 0);
        assertEquals(Arrays.asList("VAN-201"), column(host, 0));
        filter(host, 1, 0, 0);
        assertEquals(Arrays.asList("Object", "Events", "Fuel Used", "Date"), table(host).get(0));
        assertEquals(Arrays.asList("TRK-101", "TRK-102", "TRK-101"), column(host, 0));
        // Refresh reloads with the same range and filter, so the table still holds the header plus
        // three rows.
        shadowOf(host).clickMenuItem(R.id.menu_refresh);
        waitForRows(host);
        assertEquals(4, table(host).size());

        // Row 3 is the third data row, which belongs to vehicle 101, the id the playback intent
        // carries below.
        tapRow(host, 3);
        Activity detail = next(host, DigitalPortFuelDetailActivity.class);
        waitForRows(detail);
        assertEquals(Arrays.asList("2026-12-01 06:30:00", "2026-12-01 18:10:00", "2026-12-03 07:05:00"), column(detail, 0));

        // Without the playback widget right, the tap starts nothing and only shows a toast. After
        // SessionHelper grants the right, the same tap starts PlaybackActivity.
        tapRow(detail, 1);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("Playback is not allowed", ShadowToast.getTextOfLatestToast());
        new SessionHelper(RuntimeEnvironment.getApplication()).setWidgetRights(Collections.singleton("playback"));
        tapRow(detail, 1);
        Intent playback = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(101, playback.getIntExtra("vehicleId", 0));
        // The playback start equals the host report's from calendar, so the range carries from the
        // report through the detail screen.
        assertEquals(host.getFromCalendar().getTimeInMillis(), playback.getLongExtra("from", 0));
    }

    @Test
    public void fuelTripCostRowsOpenTheirTripsAndPlaybackAndTheFooterShowsTheCosts() throws Exception {
        ReportActivity host = open(R.string.TRIP_FUEL_COST);
        pickRange(host, "2026-12-01 00:00", "2026-12-02 23:59");
        assertEquals(Arrays.asList("Object", "Trips", "Fuel", "Cost", "Date", "Playback"), table(host).get(0));
        assertEquals(Arrays.asList("TRK-101", "VAN-201", "TRK-102"), column(host, 0));
        // The footer is found by type under the report container, and its values are compared as
        // floats in the order it returns them.
        FuelTripFooter footer = ReportsTest.find(host.findViewById(R.id.reportContainer), FuelTripFooter.class);
        assertEquals(Arrays.asList(63f, 17.25f, 37.5f), footer.getValues());
        // Position 1 of the fuel trip option spinner together with company 2 leaves a single row.
        filter(host, 2, R.id.spFuelTripOption, 1);
        assertEquals(Arrays.asList("VAN-201"), column(host, 0));

        // Column 5 is the Playback cell, so this tap starts playback straight from the report,
        // with the vehicle id and speed unit as extras.
        tapCell(host, 1, 5);
        Intent playback = shadowOf(host).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(201, playback.getIntExtra("vehicleId", 0));
        assertEquals("km/h", playback.getStringExtra("speedUnit"));

        // Tapping the row itself instead opens the trip detail, whose column 3 is checked.
        tapRow(host, 1);
        Activity detail = next(host, FuelTripDetailActivity.class);
        waitForRows(detail);
        assertEquals(Arrays.asList("9.75", "7.5"), column(detail, 3));
    }

    @Test
    public void batteryChargeDischargeRowsOpenTheVehiclesCharging() throws Exception {
        ReportActivity host = open(R.string.battery_charge_discharge_history);
        pickRange(host, "2026-12-01 00:00", "2026-12-03 23:59");
        // Company 0 means all companies, so the dialog must show 3 vehicles before Apply.
        filter(host, 0, 0, 0);
        assertEquals(Arrays.asList("TRK-101", "VAN-201", "TRK-102"), column(host, 0));
        filter(host, 2, 0, 0);
        assertEquals(Arrays.asList("VAN-201"), column(host, 0));

        tapRow(host, 1);
        Activity detail = next(host, BatteryChargeDischargeDetailActivity.class);
        waitForRows(detail);
        assertEquals(Arrays.asList("Date Time", "Status", "Start Level", "End Level"), table(detail).get(0));
        assertEquals(Arrays.asList("Charging", "Discharging", "Charging"), column(detail, 1));
    }

    @Test
    public void tripEVRowsOpenTheVehiclesTrips() throws Exception {
        ReportActivity host = open(R.string.trip_ev_summary);
        // The opened screen's title differs from the entry title it was found by.
        assertEquals("Trip Summary", host.getTitle().toString());
        pickRange(host, "2026-12-01 00:00", "2026-12-03 23:59");
        filter(host, 0, 0, 0);
        assertEquals(Arrays.asList("VAN-201", "TRK-101", "VAN-201"), column(host, 0));
        // Changing the range alone reloads the rows; no new filter is applied.
        pickRange(host, "2026-12-03 00:00", "2026-12-04 23:59");
        assertEquals(Arrays.asList("VAN-201", "TRK-102"), column(host, 0));

        tapRow(host, 1);
        Activity detail = next(host, TripEVDetailActivity.class);
        waitForRows(detail);
        assertEquals(Arrays.asList("30.5", "35.0", "37.0"), column(detail, 1));
    }

    @Test
    public void fuelEconomyRowsForTheRangeOpenTheVehiclesDays() throws Exception {
        ReportActivity host = open(R.string.fuel_economy_summary);
        // No filter step here: the range alone fills this report, and a second range replaces the
        // rows.
        pickRange(host, "2026-12-01 00:00", "2026-12-02 23:59");
        assertEquals(Arrays.asList("TRK-101", "TRK-102"), column(host, 0));
        pickRange(host, "2026-12-02 00:00", "2026-12-03 23:59");
        assertEquals(Arrays.asList("TRK-102", "VAN-201"), column(host, 0));

        tapRow(host, 2);
        Activity detail = next(host, FuelEconomyDetailActivity.class);
        waitForRows(detail);
        assertEquals(Arrays.asList("2026-12-03 00:00:00"), column(detail, 0));
    }

    @Test
    public void objectJobRowsOpenTheObjectsJobsTheirCheckPointsAndTheirMap() throws Exception {
        ReportActivity host = open(R.string.object_job_summary);
        pickRange(host, "2026-12-01 00:00", "2026-12-02 23:59");
        // As with the digital port fuel report, rows appear only after a filter is applied.
        assertEquals("no vehicle chosen yet", 1, table(host).size());
        filter(host, 0, 0, 0);
        assertEquals(Arrays.asList("TRK-101", "VAN-201"), column(host, 0));

        tapRow(host, 1);
        Activity jobs = next(host, ObjectJobDetailActivity.class);
        waitForRows(jobs);
        assertEquals(Arrays.asList("North deliveries", "Depot return"), column(jobs, 0));
        // Job row 1 opens its check points, and check point row 2 opens the map for that point.
        tapRow(jobs, 1);
        Activity checkPoints = next(jobs, TodayJobStatusDetailActivity.class);
        waitForRows(checkPoints);
        assertEquals(Arrays.asList("Depot A", "Market Square"), column(checkPoints, 0));
        tapRow(checkPoints, 2);
        TodayStatusMapActivity map = next(checkPoints, TodayStatusMapActivity.class);
        // The map view is filled by posted main-looper work, so the looper is idled before its
        // text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String text = ReportsTest.find(map.findViewById(R.id.mapContainer), MapStandInView.class).getText().toString();
        // The subtitle joins the check point name and its status with two spaces.
        assertEquals("Market Square  Visited", map.getSupportActionBar().getSubtitle().toString());
        assertTrue(text, text.contains("Marker: 45.47810, 9.20360 Market Square"));
    }

    @Test
    public void todaysJobsFollowTheRangeWithoutAFilterAndOpenTheirCheckPoints() throws Exception {
        ReportActivity host = open(R.string.todays_job_status);
        pickRange(host, "2026-12-01 00:00", "2026-12-01 23:59");
        // This report has no visible filter item; its rows follow the range only.
        assertFalse(host.getFilterMenuItem().isVisible());
        assertEquals(Arrays.asList("North deliveries", "Depot return"), column(host, 0));
        pickRange(host, "2026-12-02 00:00", "2026-12-03 23:59");
        assertEquals(Arrays.asList("Harbour run", "South deliveries"), column(host, 0));

        tapRow(host, 1);
        TodayJobStatusDetailActivity detail = next(host, TodayJobStatusDetailActivity.class);
        waitForRows(detail);
        // The detail subtitle begins with the vehicle number of the tapped job.
        assertTrue(detail.getSupportActionBar().getSubtitle().toString().startsWith("VAN-201"));
        assertEquals(Arrays.asList("Harbour"), column(detail, 0));
    }
}
