/*
 * Opens report detail screens directly, each with a summary row under the key it reads, plus
 * "from" and "to" epoch millis and a datePosition of 0. Each test waits for the rows, then checks
 * headers, cells and subtitles and follows a tapped row to a playback or map screen. The shared
 * helpers from ReportsTest and ReportsITest read and tap the table and build the next started
 * screen. map and playback read the text of the view inside the map container after idling the
 * main looper, and playback waits until a path is drawn. Playback is gated on the session's widget
 * rights, which some tests grant before the tap.
 */
package app.report.base;

import static android.os.Looper.getMainLooper;
import static app.report.base.ReportsITest.column;
import static app.report.base.ReportsITest.next;
import static app.report.base.ReportsTest.table;
import static app.report.base.ReportsTest.tapRow;
import static app.report.base.ReportsTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import app.helper.SessionHelper;
import common.MapStandInView;
import welratec.trakzee.main.PlaybackActivity;
import welratec.trakzee.main.ServerTestSupport;
import welratec.trakzee.models.AddressWiseItem;
import welratec.trakzee.models.BaseLocationTripItem;
import welratec.trakzee.models.GeofenceToGeofenceSummery;
import welratec.trakzee.models.IdleSummaryItem;
import welratec.trakzee.models.InactiveSummaryItem;
import welratec.trakzee.models.LoadingUnloadingSummaryItem;
import welratec.trakzee.models.LockUnlockSummaryItem;
import welratec.trakzee.models.TemperatureDailySummaryItem;
import welratec.trakzee.reports.geofanceaddress.addresswise.AddressWiseDetailActivity;
import welratec.trakzee.reports.geofanceaddress.baselocationtrip.BaseLocationDetailActivity;
import welratec.trakzee.reports.geofanceaddress.geofencetogeofence.GeofenceToGeofenceDetailActivity;
import welratec.trakzee.reports.idle.IdleDetail;
import welratec.trakzee.reports.idle.IdleMapActivity;
import welratec.trakzee.reports.inactive.InactiveDetail;
import welratec.trakzee.reports.inactive.InactiveMapActivity;
import welratec.trakzee.reports.loadingunloading.LoadingUnLoadingMapActivity;
import welratec.trakzee.reports.loadingunloading.LoadingUnloadingDetailActivity;
import welratec.trakzee.reports.lockunlock.LockUnlockDetailActivity;
import welratec.trakzee.reports.lockunlock.LockUnlockMapActivity;
import welratec.trakzee.reports.temperaturedaily.TemperatureDailyDetailActivity;
import welratec.trakzee.reports.temperaturedaily.TemperatureDetailMapActivity;

/** The detail screens no summary in the tree opens, started with the extras a summary's createIntent sends. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensIITest extends ServerTestSupport {

    /**
     * SimpleDateFormat parses in the default time zone, so the extras and the expected playback
     * "from" agree only because both come from this method.
     */
    private static long millis(String time) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(time).getTime();
    }

    /** Starts the screen with the summary row under its key and a custom range, and waits for its rows. */
    private static <A extends Activity> A start(Class<A> type, String key, Serializable row, String from, String to)
            throws Exception {
        // The summary row goes in as a Serializable extra, so its class must be Serializable;
        // waitForRows then holds the test until the screen's server data is shown.
        A detail = Robolectric.buildActivity(type, new Intent().putExtra(key, row).putExtra("from", millis(from))
                .putExtra("to", millis(to)).putExtra("datePosition", 0)).setup().get();
        waitForRows(detail);
        return detail;
    }

    private static String subtitle(Activity activity) {
        // This throws NullPointerException if the screen set no subtitle.
        return ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar().getSubtitle().toString();
    }

    private static String map(Activity map) {
        // The main looper is idled first so that the map drawing the screen has posted runs before
        // the text is read.
        shadowOf(getMainLooper()).idle();
        return ReportsTest.find(map.findViewById(com.trackingsrl.plutusfm.R.id.mapContainer), MapStandInView.class)
                .getText().toString();
    }

    private static PlaybackActivity playback(Activity detail) throws Exception {
        PlaybackActivity playback = next(detail, PlaybackActivity.class);
        // The playback screen draws its route after loading, so the test waits until the map text
        // mentions "Path".
        waitFor(() -> map(playback).contains("Path"));
        return playback;
    }

    /**
     * Without rights, tapping a trip starts nothing and shows a toast. Once the "playback" widget
     * right is granted, the same tap opens playback from the trip's own start at 07:55, not from
     * the summary range. The title joins the vehicle name with the trip's start and end in
     * dd-MM-yyyy HH:mm form.
     */
    @Test
    public void baseLocationTripsOfTheEntityPlayBackTheTappedTripForAUserWithTheRight() throws Exception {
        BaseLocationTripItem row = new BaseLocationTripItem();
        row.setVehicleId(101);
        row.setVehicleType("Car");
        row.setVehicleName("TRK-101");
        row.setEntityId("BL-1");
        Activity detail = start(BaseLocationDetailActivity.class, "baseLocationSummeryData", row,
                "2026-12-01 00:00", "2026-12-05 23:59");
        // The subtitle puts the vehicle name, two spaces, and then the range in dd-MM-yyyy HH:mm
        // form.
        assertEquals("TRK-101  01-12-2026 00:00 - 05-12-2026 23:59", subtitle(detail));
        assertEquals(Arrays.asList(Arrays.asList("No", "Base Location", "Start Time", "End Time", "Distance", "Duration"),
                Arrays.asList("1", "Depot A", "2026-12-01 07:55:00", "2026-12-01 08:25:00", "14.2", "00:30"),
                Arrays.asList("2", "Depot A", "2026-12-05 09:50:00", "2026-12-05 10:20:00", "8.5", "00:30")), table(detail));

        tapRow(detail, 1);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("Playback is not allowed", ShadowToast.getTextOfLatestToast());
        new SessionHelper(RuntimeEnvironment.getApplication()).setWidgetRights(Collections.singleton("playback"));
        tapRow(detail, 1);
        PlaybackActivity playback = playback(detail);
        assertEquals(millis("2026-12-01 07:55"), playback.getIntent().getLongExtra("from", 0));
        assertEquals("TRK-101 01-12-2026 07:55 - 01-12-2026 08:25", playback.getTitle().toString());
    }

    @Test
    public void geofenceToGeofenceTripsOfTheVehiclePlayBackTheTappedTrip() throws Exception {
        // The right is granted before the screen starts, so the first tap already opens playback.
        new SessionHelper(RuntimeEnvironment.getApplication()).setWidgetRights(Collections.singleton("playback"));
        GeofenceToGeofenceSummery row = new GeofenceToGeofenceSummery();
        row.setVehicleId(102);
        row.setVehicleName("TRK-102");
        Activity detail = start(GeofenceToGeofenceDetailActivity.class, "geofenceToGeofenceSummaryData", row,
                "2026-12-01 00:00", "2026-12-03 23:59");
        assertEquals(Arrays.asList("1", "2"), column(detail, 0));
        assertEquals(Arrays.asList("Depot B", "Harbour"), column(detail, 1));
        tapRow(detail, 1);
        assertEquals("TRK-102 01-12-2026 08:55 - 01-12-2026 09:35", playback(detail).getTitle().toString());
    }

    @Test
    public void addressWiseDetailListsTheVisitsToTheAddressType() throws Exception {
        AddressWiseItem row = new AddressWiseItem();
        row.setAddressTypeId(1);
        row.setAddressType("Customer");
        Activity detail = start(AddressWiseDetailActivity.class, "addresswisesummeryData", row,
                "2026-12-01 00:00", "2026-12-02 23:59");
        // The subtitle's text before the first two spaces is the address type; the range follows
        // it.
        assertEquals("Customer", subtitle(detail).split("  ")[0]);
        assertEquals(Arrays.asList("Object", "Address", "Arrival", "Departure", "Duration"), table(detail).get(0));
        assertEquals(Arrays.asList("12 Harbour Street", "4 Mill Lane"), column(detail, 1));
        // Tapping an address-wise row opens no screen.
        tapRow(detail, 1);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void idleDetailNumbersThePeriodsKeepsTheNumbersWhenSortedAndShowsOneOnTheMap() throws Exception {
        IdleSummaryItem row = new IdleSummaryItem();
        row.setVehicleID(101);
        row.setVehicleNo("TRK-101");
        Activity detail = start(IdleDetail.class, "idleSummaryData", row, "2026-12-01 00:00", "2026-12-02 23:59");
        assertEquals(Arrays.asList("Idle Order", "Start Time", "End Time", "Duration", "Location"), table(detail).get(0));
        assertEquals(Arrays.asList("1", "2"), column(detail, 0));
        // The header row is reached through R.id.table here so that one title cell can be clicked
        // directly.
        TableLayout table = ReportsTest.find(detail.findViewById(com.trackingsrl.plutusfm.R.id.table), TableLayout.class);
        ((TableRow) table.getChildAt(0)).getChildAt(3).performClick();
        ((TableRow) table.getChildAt(0)).getChildAt(3).performClick();
        assertEquals(Arrays.asList("2", "1"), column(detail, 0));
        assertEquals(Arrays.asList("00:25", "00:12"), column(detail, 3));

        // After the sort, row 1 is period 2, from 13:05 to 13:30, which is the 00:25 shown. Its
        // map screen titles itself with the vehicle and puts the period in the subtitle.
        tapRow(detail, 1);
        IdleMapActivity map = next(detail, IdleMapActivity.class);
        assertEquals("TRK-101", map.getTitle().toString());
        assertEquals("2026-12-01 13:05:00 - 2026-12-01 13:30:00", subtitle(map));
        assertEquals("Camera: 44.43500, 26.10100\nMarker: 44.43500, 26.10100 Market Square", map(map).trim());
    }

    @Test
    public void inactiveDetailShowsTheVehiclesPeriodsAndOneOnTheMap() throws Exception {
        InactiveSummaryItem row = new InactiveSummaryItem();
        row.setVehicleId(201);
        row.setVehicleNo("VAN-201");
        Activity detail = start(InactiveDetail.class, "inactiveSummaryData", row, "2026-12-01 00:00", "2026-12-03 23:59");
        assertEquals(Arrays.asList("1", "2"), column(detail, 0));
        assertEquals(Arrays.asList("11:30", "12:15"), column(detail, 3));
        // Row 2 is the second period, whose place the map marker labels.
        tapRow(detail, 2);
        InactiveMapActivity map = next(detail, InactiveMapActivity.class);
        assertEquals("VAN-201", map.getTitle().toString());
        assertEquals("Camera: 44.44100, 26.09500\nMarker: 44.44100, 26.09500 4 Mill Lane", map(map).trim());
    }

    @Test
    public void loadingUnloadingDetailShowsTheEventsOfTheRowAndOneOnTheMap() throws Exception {
        LoadingUnloadingSummaryItem row = new LoadingUnloadingSummaryItem();
        row.setVehicle("TRK-101");
        row.setPId("LU-1");
        Activity detail = start(LoadingUnloadingDetailActivity.class, "loadSummaryData", row,
                "2026-12-01 00:00", "2026-12-01 23:59");
        assertEquals("TRK-101", subtitle(detail).split("  ")[0]);
        assertEquals(Arrays.asList(Arrays.asList("Sr No", "Event", "Date", "Weight", "Location"),
                Arrays.asList("1", "Loading", "2026-12-01 07:30:00", "1250.0", "Depot A"),
                Arrays.asList("2", "Unloading", "2026-12-01 11:10:00", "1250.0", "Market Square")), table(detail));
        // The map title is the tapped row's event name, here "Unloading" from row 2.
        tapRow(detail, 2);
        LoadingUnLoadingMapActivity map = next(detail, LoadingUnLoadingMapActivity.class);
        assertEquals("Unloading", map.getTitle().toString());
        assertEquals("Camera: 44.43500, 26.10100\nMarker: 44.43500, 26.10100 Market Square", map(map).trim());
    }

    @Test
    public void lockUnlockDetailShowsTheLocksEventsOfTheSummaryRangeAndOneOnTheMap() throws Exception {
        LockUnlockSummaryItem row = new LockUnlockSummaryItem();
        row.setVehicle("VAN-201");
        row.setEntityId("LK-7");
        Activity detail = start(LockUnlockDetailActivity.class, "lockUnlockData", row, "2026-12-02 00:00", "2026-12-02 23:59");
        assertEquals(Arrays.asList(Arrays.asList("Date Time", "Status", "Location"),
                Arrays.asList("2026-12-02 06:00:00", "Unlocked", "Depot A"),
                Arrays.asList("2026-12-02 18:30:00", "Locked", "Market Square")), table(detail));
        // For a lock, the map subtitle is the event's status, two spaces, then its time.
        tapRow(detail, 2);
        LockUnlockMapActivity map = next(detail, LockUnlockMapActivity.class);
        assertEquals("VAN-201", map.getTitle().toString());
        assertEquals("Locked  2026-12-02 18:30:00", subtitle(map));
    }

    @Test
    public void temperatureDailyDetailShowsTheSensorsDaysAndOneOnTheMap() throws Exception {
        TemperatureDailySummaryItem row = new TemperatureDailySummaryItem();
        row.setEntityid("TS-1");
        row.setVehicleNo("TRK-101");
        Activity detail = start(TemperatureDailyDetailActivity.class, "temperatureDailySummaryData", row,
                "2026-12-01 00:00", "2026-12-02 23:59");
        assertEquals("Start Date Time", table(detail).get(0).get(0));
        assertEquals(Arrays.asList("2.5", "3.1"), column(detail, 2));
        // Row 1 opens the map, whose subtitle starts with the row's start time and includes the
        // 2.5 from column 2.
        tapRow(detail, 1);
        TemperatureDetailMapActivity map = next(detail, TemperatureDetailMapActivity.class);
        assertEquals("TRK-101", map.getTitle().toString());
        assertEquals("2026-12-01 00:00:00  2.5 - 6.8", subtitle(map));
        assertEquals("Camera: 44.43900, 26.11800\nMarker: 44.43900, 26.11800 Cold Store", map(map).trim());
    }
}
