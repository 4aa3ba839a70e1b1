/*
 * Tests for the tire status, vehicle tire and load chart reports, together with open, which the
 * other report test classes import to reach a report by its title. open scans the home list for
 * the title's text and passes that entry's position to ReportsTest.openReport, so a test does not
 * depend on where the entry sits in the list. After a filter is picked, the tests poll with
 * waitFor until the table has the expected shape, then compare whole tables, title row included.
 */
package app.report.base;

import static app.report.base.ReportsITest.filter;
import static app.report.base.ReportsTest.pickRange;
import static app.report.base.ReportsTest.table;
import static app.report.base.ReportsTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class ReportsIVTest extends ServerTestSupport {

    /** Opens the home screen's entry of the title. */
    static ReportActivity open(int title) {
        // A separate home activity is built only to read the list; openReport builds its own.
        ListView reports = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get().getBinding().lvReports;
        String text = reports.getContext().getString(title);
        for (int i = 0; i < reports.getCount(); i++) {
            // An entry matches only if the list item equals the title's text as a String.
            if (text.equals(reports.getItemAtPosition(i))) {
                return ReportsTest.openReport(i);
            }
        }
        // A title that is not on the list fails the test and reports the missing text.
        throw new AssertionError(text);
    }

    /**
     * Leaves out row 0, the titles; a table that holds only titles gives an empty list.
     */
    private static List<String> column(Activity activity, int column) {
        List<String> cells = new ArrayList<>();
        for (List<String> row : table(activity).subList(1, table(activity).size())) {
            cells.add(row.get(column));
        }
        return cells;
    }

    @Test
    public void tireStatusShowsTheChosenCompanysTiresOfTheSubType() throws Exception {
        ReportActivity host = open(R.string.TIRE_STATUS);
        waitForRows(host);
        // The date range label stays hidden for this report.
        assertEquals(View.GONE, host.findViewById(R.id.tvDateRange).getVisibility());
        assertEquals("no company chosen yet", 1, table(host).size());
        filter(host, 1, 0, 0);
        // waitForRows is already satisfied by the title row alone, so the test polls until there
        // are three rows: the titles plus two tires.
        waitFor(() -> table(host).size() == 3);
        assertEquals(Arrays.asList("Object No", "Tire Serial No", "Pressure (psi)", "Temperature (°C)", "Date"), table(host).get(0));
        assertEquals(Arrays.asList("TS-1001", "TS-1003"), column(host, 1));
        filter(host, 2, R.id.spTireSubType, 2);
        // The sub type filter leaves one tire, and the whole table is then compared.
        waitFor(() -> column(host, 1).equals(Arrays.asList("TS-2003")));
        assertEquals(Arrays.asList(Arrays.asList("Object No", "Tire Serial No", "Pressure (psi)", "Temperature (°C)", "Date"),
                Arrays.asList("VAN-201", "TS-2003", "31", "47", "2026-12-04 16:45:00")), table(host));
        shadowOf(host).clickMenuItem(R.id.menu_refresh);
        waitForRows(host);
        // A refresh keeps the sub type that was chosen.
        assertEquals(Arrays.asList("TS-2003"), column(host, 1));
    }

    @Test
    public void theOtherTireStatusScreenListsTheTiresOfTheChosenType() throws Exception {
        // The host is built directly, with the fragment's class name as EXTRA_REPORT, instead of
        // being reached from the home list.
        ReportActivity host = Robolectric.buildActivity(ReportActivity.class, new android.content.Intent()
                .putExtra(ReportActivity.EXTRA_REPORT, app.report.tirestatus.TireStatusFragment.class.getName())).setup().get();
        waitForRows(host);
        filter(host, 1, R.id.spTireType, 1);
        // Two rows are the titles plus the single tire of the chosen type; empty cells appear
        // where a field is blank.
        waitFor(() -> table(host).size() == 2);
        assertEquals(Arrays.asList(Arrays.asList("Tire Serial No", "Object", "Position", "Distance (km)", "Status", "Date"),
                Arrays.asList("TS-1004", "", "", "0", "In Stock", "2026-12-03 09:15:00")), table(host));
    }

    @Test
    public void vehicleTireShowsTheChosenVehiclesAndARowOpensItsTires() throws Exception {
        ReportActivity host = open(R.string.vehicle_tire);
        waitForRows(host);
        filter(host, 1, 0, 0);
        // The first company shows two trucks.
        assertEquals(Arrays.asList("TRK-101", "TRK-102"), column(host, 0));
        // The second filter and a refresh narrow the table to VAN-201.
        filter(host, 2, 0, 0);
        shadowOf(host).clickMenuItem(R.id.menu_refresh);
        waitForRows(host);
        assertEquals(Arrays.asList(Arrays.asList("Vehicle", "Tires", "Mounted", "Spare", "Last Change"),
                Arrays.asList("VAN-201", "4", "3", "1", "2026-12-04 16:45:00")), table(host));

        ReportsTest.tapRow(host, 1);
        // The events screen is built from the intent that the row tap started.
        Activity events = Robolectric.buildActivity(welratec.trakzee.reports.vehicletireallocation.TireEvents.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitForRows(events);
        // The tire events come in time order.
        assertEquals(Arrays.asList(Arrays.asList("Date Time", "Tire Serial No", "Position", "Event"),
                Arrays.asList("2026-12-02 14:00:00", "TS-2001", "Rear Right", "Mounted"),
                Arrays.asList("2026-12-04 16:30:00", "TS-2002", "Rear Left", "Removed"),
                Arrays.asList("2026-12-04 16:45:00", "TS-2003", "Rear Left", "Mounted")), table(events));
    }

    @Test
    public void loadChartDrawsAndListsTheChosenVehiclesIntervalOfTheRange() throws Exception {
        ReportActivity host = open(R.string.load_chart_label);
        pickRange(host, "2026-12-01 00:00", "2026-12-01 23:59");
        filter(host, 1, R.id.spDataInterval, 2);
        // Interval entry 2 lists two points, while entry 0 in the next step lists three.
        assertEquals(Arrays.asList("2026-12-01 09:00:00", "2026-12-01 15:00:00"), column(host, 0));
        filter(host, 1, R.id.spDataInterval, 0);
        assertEquals(Arrays.asList(Arrays.asList("Date", "Load (kg)"), Arrays.asList("2026-12-01 08:00:00", "1200.0"),
                Arrays.asList("2026-12-01 12:00:00", "3400.0"), Arrays.asList("2026-12-01 16:00:00", "800.0")), table(host));
        // The chart's values match the load column parsed as floats; for example, "1200.0" becomes
        // 1200f.
        assertEquals(Arrays.asList(1200f, 3400f, 800f),
                ReportsTest.find(host.findViewById(R.id.reportContainer), chart.LoadChartView.class).getValues());

        pickRange(host, "2026-12-02 00:00", "2026-12-02 23:59");
        // After the new day is picked, filter entry 0 is chosen again, giving two loads.
        filter(host, 1, 0, 0);
        assertEquals(Arrays.asList("600.0", "2900.0"), column(host, 1));
    }
}
