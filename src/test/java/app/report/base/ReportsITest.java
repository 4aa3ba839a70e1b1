/*
 * Supplies the filter, column, cell-tap and next-activity helpers that the other report tests
 * import. It also tests the battery, command, fence, ignition and object expiry reports, each
 * opened by list position. filter drives the report's filter dialog to completion and waits for
 * the reload, so callers can assert on the table right after it. tapCell reaches single cells,
 * such as header sort cells or action cells, while tapRow opens a row's detail.
 */
package app.report.base;

import static android.os.Looper.getMainLooper;
import static app.report.base.ReportsTest.openReport;
import static app.report.base.ReportsTest.pickRange;
import static app.report.base.ReportsTest.table;
import static app.report.base.ReportsTest.tapRow;
import static app.report.base.ReportsTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.trackingsrl.plutusfm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import chart.BatteryTemperatureChartView;
import common.MapStandInView;
import welratec.trakzee.main.ServerTestSupport;
import welratec.trakzee.reports.batteryfault.BatteryFaultDetailActivity;
import welratec.trakzee.reports.batterytemperature.BatteryTemperatureChartActivity;
import welratec.trakzee.reports.batterytemperature.BatteryTemperatureDetailActivity;
import welratec.trakzee.reports.batterytemperature.BatteryTemperatureMapActivity;
import welratec.trakzee.reports.ignition.IgnitionDetailActivity;
import welratec.trakzee.reports.ignition.IgnitionDetailMapActivity;

@RunWith(RobolectricTestRunner.class)
public class ReportsITest extends ServerTestSupport {

    /** Opens the host's filter dialog, picks the company (0 = all) and the extra choice, and applies. */
    static void filter(ReportActivity host, int company, int extraId, int extra) throws Exception {
        // The dialog opened from the menu is the latest one shown. Its spinners fill
        // asynchronously, so each is polled before a selection is made.
        shadowOf(host).clickMenuItem(R.id.menu_filter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner companies = dialog.findViewById(R.id.spCompany);
        // The company spinner must hold three entries, where position 0 means all companies.
        waitFor(() -> companies.getCount() == 3);
        companies.setSelection(company);
        // extraId 0 means the report has no extra spinner. Otherwise the spinner with that id must
        // hold more than one entry before position extra is selected.
        if (extraId != 0) {
            Spinner choices = dialog.findViewById(extraId);
            waitFor(() -> choices.getCount() > 1);
            choices.setSelection(extra);
        }
        ListView vehicles = dialog.findViewById(R.id.lvVehicles);
        // The vehicle list must match the company before Apply: 3 vehicles for company 0, 2 for
        // company 1, and 1 for any other index.
        waitFor(() -> vehicles.getCount() == (company == 0 ? 3 : company == 1 ? 2 : 1));
        dialog.findViewById(R.id.btnApply).performClick();
        waitForRows(host);
    }

    /**
     * Skips the header at index 0 and returns one cell per data row, in row order.
     */
    static List<String> column(Activity activity, int column) {
        List<String> cells = new ArrayList<>();
        for (List<String> row : table(activity).subList(1, table(activity).size())) {
            cells.add(row.get(column));
        }
        return cells;
    }

    static void tapCell(Activity activity, int row, int column) {
        // The table is found by type under the view with id table. Row 0 is the header, and
        // clicking a header cell sorts by that column.
        TableLayout table = ReportsTest.find(activity.findViewById(R.id.table), TableLayout.class);
        ((TableRow) table.getChildAt(row)).getChildAt(column).performClick();
    }

    /**
     * Builds the activity from the intent that from started last, without waiting; callers wait
     * for rows where they need them.
     */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String mapText(Activity map) {
        // Idles the main looper so posted map work has run, then returns the map view's text,
        // which lists camera and marker lines.
        shadowOf(getMainLooper()).idle();
        return ReportsTest.find(map.findViewById(R.id.mapContainer), MapStandInView.class).getText().toString();
    }

    @Test
    public void batteryTemperatureRowsOpenTheReadingsTheirMapAndTheChart() throws Exception {
        // Position 3 of the home list; the tests in this file pick reports by list position rather
        // than by title.
        ReportActivity host = openReport(3);
        pickRange(host, "2026-12-01 00:00", "2026-12-02 23:59");
        assertEquals("no vehicle chosen yet", 1, table(host).size());
        filter(host, 1, 0, 0);
        assertEquals(Arrays.asList("Object", "Min Temperature", "Max Temperature", "Date", "Chart"), table(host).get(0));
        assertEquals(Arrays.asList("TRK-101", "TRK-102", "TRK-101"), column(host, 0));

        tapRow(host, 1);
        Activity detail = next(host, BatteryTemperatureDetailActivity.class);
        waitForRows(detail);
        assertEquals(Arrays.asList("24.5", "41.0", "33.0", "26.0", "44.5"), column(detail, 1));
        // Row 2, column 3 of the detail is the cell that opens the map for that reading, titled
        // with the vehicle number.
        tapCell(detail, 2, 3);
        Activity map = next(detail, BatteryTemperatureMapActivity.class);
        assertEquals("TRK-101", map.getTitle().toString());
        assertTrue(mapText(map), mapText(map).contains("Camera: 45.50123, 9.25411\nMarker: 45.50123, 9.25411 Ring Road"));

        // Back on the host, column 4 of row 2 is the Chart cell. The chart values fill
        // asynchronously, so the test polls for a non-empty list.
        tapCell(host, 2, 4);
        BatteryTemperatureChartActivity chart = next(host, BatteryTemperatureChartActivity.class);
        BatteryTemperatureChartView view = chart.getBinding().chart;
        waitFor(() -> !view.getValues().isEmpty());
        assertEquals(Arrays.asList(36.5f), view.getValues());
    }

    @Test
    public void batteryFaultRefreshesAndARowOpensTheVehiclesFaults() throws Exception {
        ReportActivity host = openReport(4);
        pickRange(host, "2026-12-01 00:00", "2026-12-04 23:59");
        filter(host, 0, 0, 0);
        assertEquals(Arrays.asList("TRK-101", "VAN-201", "TRK-102", "TRK-101"), column(host, 0));
        filter(host, 2, 0, 0);
        assertEquals(Arrays.asList("VAN-201"), column(host, 0));
        filter(host, 1, 0, 0);
        // Refresh after re-filtering to company 1 keeps that filter, so only its vehicles are
        // listed.
        shadowOf(host).clickMenuItem(R.id.menu_refresh);
        waitForRows(host);
        assertEquals(Arrays.asList("TRK-101", "TRK-102", "TRK-101"), column(host, 0));

        tapRow(host, 2);
        Activity detail = next(host, BatteryFaultDetailActivity.class);
        waitForRows(detail);
        assertEquals(Arrays.asList("Date Time", "Fault", "Voltage", "Location"), table(detail).get(0));
        assertEquals(Arrays.asList("15.9", "15.7", "16.1"), column(detail, 2));
    }

    @Test
    public void sendCommandFilterChoosesTheDeviceType() throws Exception {
        ReportActivity host = openReport(5);
        pickRange(host, "2026-12-01 00:00", "2026-12-04 23:59");
        // Before any filter the table holds only the header.
        assertEquals(1, table(host).size());
        // Position 2 of the device type spinner leaves two rows of one model. Position 0 brings
        // back five rows plus the header.
        filter(host, 0, R.id.spDeviceType, 2);
        assertEquals(Arrays.asList("Delivered", "Delivered"), column(host, 3));
        assertEquals(Arrays.asList("FM-920", "FM-920"), column(host, 1));
        filter(host, 0, R.id.spDeviceType, 0);
        assertEquals(6, table(host).size());
    }

    @Test
    public void fenceReportsShowTheChosenVehiclesAndGeofences() throws Exception {
        // Positions 6, 7 and 8 are three separate fence reports, each given its own range and
        // filter.
        ReportActivity inside = openReport(6);
        pickRange(inside, "2026-12-01 00:00", "2026-12-04 23:59");
        filter(inside, 1, R.id.spGeofence, 2);
        assertEquals(Arrays.asList("TRK-101", "TRK-102"), column(inside, 0));
        assertEquals(Arrays.asList("12.8", "7.1"), column(inside, 2));

        ReportActivity outside = openReport(7);
        pickRange(outside, "2026-12-01 00:00", "2026-12-04 23:59");
        filter(outside, 0, R.id.spGeofence, 0);
        assertEquals(Arrays.asList("88.2", "41.5", "120.9", "64.0"), column(outside, 2));

        ReportActivity trips = openReport(8);
        pickRange(trips, "2026-12-01 00:00", "2026-12-04 23:59");
        filter(trips, 2, 0, 0);
        assertEquals(Arrays.asList(Arrays.asList("Object", "From Geofence", "To Geofence", "Trips", "Distance (km)", "Date"),
                Arrays.asList("VAN-201", "Harbour Zone", "City Centre", "1", "18.7", "2026-12-02 23:59:00")), table(trips));
    }

    @Test
    public void ignitionRowOpensTheIntervalsAndAnIntervalItsMap() throws Exception {
        ReportActivity host = openReport(9);
        // Ignition rows come from the range alone.
        pickRange(host, "2026-12-01 00:00", "2026-12-01 23:59");
        assertEquals(Arrays.asList("TRK-101", "TRK-102"), column(host, 0));

        tapRow(host, 1);
        Activity detail = next(host, IgnitionDetailActivity.class);
        waitForRows(detail);
        assertEquals(Arrays.asList("On", "Off", "On"), column(detail, 0));
        // Interval row 2 opens a map whose subtitle joins its state to the interval's start and
        // end.
        tapRow(detail, 2);
        Activity map = next(detail, IgnitionDetailMapActivity.class);
        assertEquals("Off  2026-12-01 10:30:00 - 2026-12-01 13:00:00",
                ((androidx.appcompat.app.AppCompatActivity) map).getSupportActionBar().getSubtitle().toString());
        assertTrue(mapText(map).contains("Marker: 45.50123, 9.25411 Ring Road"));
    }

    @Test
    public void objectExpiryListsTheShownObjectsByExpiryAndFiltersByStatus() throws Exception {
        ReportActivity host = openReport(10);
        // Object expiry loads without a range, so the test waits for the header plus three rows
        // ordered by expiry, and the date range text is hidden.
        waitFor(() -> table(host).size() == 4);
        assertEquals(Arrays.asList("TRK-102", "VAN-201", "TRK-101"), column(host, 0));
        assertEquals(View.GONE, host.findViewById(R.id.tvDateRange).getVisibility());

        shadowOf(host).clickMenuItem(R.id.menu_filter);
        // Here the filter dialog holds a status list. Clicking item 1 filters the table directly,
        // with no waitForRows in between.
        ListView statuses = ReportsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        shadowOf(statuses).performItemClick(1);
        assertEquals(Arrays.asList(Arrays.asList("Object", "Expiry Date", "Status"),
                Arrays.asList("TRK-102", "2026-11-30", "Expired")), table(host));
        shadowOf(host).clickMenuItem(R.id.menu_filter);
        shadowOf(ReportsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(2);
        // Item 2 leaves two rows, in the same order as the unfiltered list.
        assertEquals("a status keeps the expiry order", Arrays.asList("VAN-201", "TRK-101"), column(host, 0));
    }

    @Test
    public void objectExpiryKeepsTheUsersColumnSortWhenItsRowsAreShownAgain() throws Exception {
        ReportActivity host = openReport(10);
        waitFor(() -> table(host).size() == 4);
        // Two taps on the header's column 1 cell reverse the order. Refresh then reloads the rows,
        // and after the looper is idled the chosen sort is applied to them again.
        tapCell(host, 0, 1);
        tapCell(host, 0, 1);
        assertEquals(Arrays.asList("TRK-101", "VAN-201", "TRK-102"), column(host, 0));
        shadowOf(host).clickMenuItem(R.id.menu_refresh);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("TRK-101", "VAN-201", "TRK-102"), column(host, 0));
    }
}
