/*
 * Opens detail screens the way their summaries would, with a summary item under the screen's key
 * and a range built by range, waits for the table, and checks columns, toasts, the screens a tap
 * opens, and exported files. open and next build screens, and mapText reads the map container's
 * view after idling the main looper. column0 and tapTitle read and click a table found as the
 * first TableLayout in the decor view, which suits a screen without R.id.table. cells unzips a
 * written workbook and resolves its shared strings so exports can be compared as plain text rows.
 */
package app.report.base;

import static android.os.Looper.getMainLooper;
import static app.report.base.ReportsITest.column;
import static app.report.base.ReportsITest.tapCell;
import static app.report.base.ReportsTest.find;
import static app.report.base.ReportsTest.table;
import static app.report.base.ReportsTest.tapRow;
import static app.report.base.ReportsTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lowagie.text.pdf.PdfReader;
import com.trackingsrl.plutusfm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import chart.TirePressureChartView;
import common.Constants;
import common.MapStandInView;
import welratec.trakzee.main.ServerTestSupport;
import welratec.trakzee.models.ADASSummaryModel;
import welratec.trakzee.models.AcMisusedSummaryItem;
import welratec.trakzee.models.DigitalPortSummaryItem;
import welratec.trakzee.models.DriverJobSummaryItem;
import welratec.trakzee.models.EcoDrivingSummaryItem.EcoDrivingSummary;
import welratec.trakzee.models.EcoDrivingSummaryItem.EcoDrivingSummary.Violations;
import welratec.trakzee.models.EfficiencySummaryItem;
import welratec.trakzee.models.GeofenceSummaryReportItem;
import welratec.trakzee.models.TireData;
import welratec.trakzee.models.TireGraphModel;
import welratec.trakzee.reports.acmisused.AcMisusedDetailActivity;
import welratec.trakzee.reports.acmisused.AcMisusedMapActivity;
import welratec.trakzee.reports.adas.ADASDetailActivity;
import welratec.trakzee.reports.adas.ADASDetailMapActivity;
import welratec.trakzee.reports.chart.tirepressure.TirePressureDetailActivity;
import welratec.trakzee.reports.digitalport.DigitalPortDetailActivity;
import welratec.trakzee.reports.driverjob.DriverJobDetailActivity;
import welratec.trakzee.reports.ecodriving.DriverDetailMapActivity;
import welratec.trakzee.reports.ecodriving.EcoDrivingDetailActivity;
import welratec.trakzee.reports.ecodriving.EcoDrivingViolationActivity;
import welratec.trakzee.reports.ecodriving.EcoDrivingViolationActivityNew;
import welratec.trakzee.reports.efficiency.ObjectEfficiencyDetailActivity;
import welratec.trakzee.reports.geofence.GeoFenceMapActivity;
import welratec.trakzee.reports.geofence.GeofenceReportDetailActivity;
import welratec.trakzee.reports.todaysjobstatus.TodayJobStatusDetailActivity;

/** The detail screens whose summaries are not in the tree, started as those summaries would start them. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensITest extends ServerTestSupport {

    /**
     * A row tap only shows the map-disabled toast, while tapping cell 3 of row 2 opens the map
     * marked at that row's location.
     */
    @Test
    public void acMisusedSpellsAndMap() throws Exception {
        AcMisusedSummaryItem vehicle = new AcMisusedSummaryItem();
        vehicle.setVehicleId(101);
        vehicle.setVehicleNo("TRK-101");
        Activity detail = open(AcMisusedDetailActivity.class, "AcMisusedSummaryData", vehicle, "2026-12-01 00:00", "2026-12-03 23:59");
        assertEquals(Arrays.asList("Depot A", "Ring Road"), column(detail, 2));
        tapRow(detail, 1);
        assertEquals("without the map right", "The map is disabled", ShadowToast.getTextOfLatestToast());
        tapCell(detail, 2, 3);
        Activity map = next(detail, AcMisusedMapActivity.class);
        assertEquals("TRK-101", map.getTitle().toString());
        assertTrue(mapText(map), mapText(map).contains("Marker: 45.50123, 9.25411 Ring Road"));
    }

    @Test
    public void adasEventsAndMap() throws Exception {
        ADASSummaryModel.AdasEventSummary driver = new ADASSummaryModel.AdasEventSummary();
        driver.setPId("D-7");
        driver.setDriver("Marco Rossi");
        // Cell 4 of row 2 opens the map for the second event, titled with the driver's name.
        Activity detail = open(ADASDetailActivity.class, "adasSummaryData", driver, "2026-12-01 00:00", "2026-12-31 23:59");
        assertEquals(Arrays.asList("Forward Collision", "Lane Departure"), column(detail, 2));
        tapCell(detail, 2, 4);
        Activity map = next(detail, ADASDetailMapActivity.class);
        assertEquals("Marco Rossi", map.getTitle().toString());
        assertTrue(mapText(map), mapText(map).contains("Marker: 45.43000, 9.21000 Harbour Gate"));
    }

    @Test
    public void digitalPortEventsOfTheRange() throws Exception {
        DigitalPortSummaryItem.Ports port = new DigitalPortSummaryItem.Ports();
        port.setVehicleId(101);
        port.setVehicleNo("TRK-101");
        port.setPortNo("1");
        Activity detail = open(DigitalPortDetailActivity.class, "digitalPortSummaryData", port, "2026-12-01 00:00", "2026-12-02 23:59");
        // The three port events span two days and show in time order.
        assertEquals(Arrays.asList("2026-12-01 08:00:00", "2026-12-01 09:30:00", "2026-12-02 07:15:00"), column(detail, 2));
    }

    @Test
    public void driverJobsOpenTheirStatus() throws Exception {
        DriverJobSummaryItem driver = new DriverJobSummaryItem();
        driver.setDriver("Marco Rossi");
        driver.setPid("DR-1");
        Activity detail = open(DriverJobDetailActivity.class, "driverSummaryData", driver, "2026-12-01 00:00", "2026-12-31 23:59");
        assertEquals(Arrays.asList("Morning Route", "Harbour Drop"), column(detail, 0));
        tapRow(detail, 1);
        // The job status screen loads its own rows, so it is waited on again before its column is
        // read.
        Activity status = next(detail, TodayJobStatusDetailActivity.class);
        waitForRows(status);
        assertEquals(Arrays.asList("Depot A", "Market Square"), column(status, 0));
    }

    @Test
    public void ecoDrivingEventsAndMap() throws Exception {
        // The single event's cell 4 opens the map, and the map's subtitle is the event's location.
        Activity detail = open(EcoDrivingDetailActivity.class, "ecoDrivingSummary", driver(), "2026-12-01 00:00", "2026-12-02 23:59");
        assertEquals(Arrays.asList("Harsh Braking"), column(detail, 1));
        tapCell(detail, 1, 4);
        Activity map = next(detail, DriverDetailMapActivity.class);
        assertEquals("Ring Road", ((androidx.appcompat.app.AppCompatActivity) map).getSupportActionBar().getSubtitle().toString());
        assertTrue(mapText(map), mapText(map).contains("Camera: 45.50123, 9.25411\nMarker: 45.50123, 9.25411"));
    }

    /**
     * This screen is not waited on with waitForRows; 200 ms of main-looper time lets its table
     * fill. column0 includes the "Violation" header. The counts are Over Speed 4, harsh braking 2
     * and Idling 3, so the first tap on the count title gives 2, 3, 4, and the second reverses
     * that. Sorting names ignores case, so h, I, O is the order.
     */
    @Test
    public void violationsSortAndExport() throws Exception {
        EcoDrivingViolationActivity screen = Robolectric.buildActivity(EcoDrivingViolationActivity.class,
                range("2026-12-01 00:00", "2026-12-31 23:59").putExtra("ecoDrivingSummary", driver())).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList("Violation", "Over Speed", "harsh braking", "Idling"), column0(screen));
        tapTitle(screen, 1);
        assertEquals("fewest first", Arrays.asList("Violation", "harsh braking", "Idling", "Over Speed"), column0(screen));
        tapTitle(screen, 1);
        assertEquals(Arrays.asList("Violation", "Over Speed", "Idling", "harsh braking"), column0(screen));
        tapTitle(screen, 0);
        assertEquals("names ignore case", Arrays.asList("Violation", "harsh braking", "Idling", "Over Speed"), column0(screen));

        // The workbook follows the last sort, by name. Its rows are a title, the driver and range,
        // the headers, then one row per violation; 16.0 reads "16" because cells strips a trailing
        // ".0".
        shadowOf(screen).clickMenuItem(R.id.menu_excel);
        File excel = new File(screen.getFilesDir(), "driver_violation.xlsx");
        assertEquals(Arrays.asList(Arrays.asList("Violation"), Arrays.asList("Marco Rossi - From 01-12-2026 To 31-12-2026"),
                Arrays.asList("Violation", "Total Violation", "Total Penalty", "Average Penalty"),
                Arrays.asList("harsh braking", "2", "5", "2.5"), Arrays.asList("Idling", "3", "3", "1"),
                Arrays.asList("Over Speed", "4", "16", "4")), cells(excel));
        // The PDF goes to the same files directory, and the report fits on one page.
        shadowOf(screen).clickMenuItem(R.id.menu_pdf);
        assertEquals(1, new PdfReader(new File(screen.getFilesDir(), "driver_violation.pdf").getPath()).getNumberOfPages());
    }

    @Test
    public void newViolationsScreen() throws Exception {
        // Without sorting, the newer screen lists the violations in the order driver() added them.
        Activity screen = Robolectric.buildActivity(EcoDrivingViolationActivityNew.class,
                range("2026-12-01 00:00", "2026-12-31 23:59").putExtra("ecoDrivingSummary", driver())).setup().get();
        waitForRows(screen);
        assertEquals(Arrays.asList("Over Speed", "harsh braking", "Idling"), column(screen, 0));
    }

    @Test
    public void objectEfficiencyDays() throws Exception {
        EfficiencySummaryItem vehicle = new EfficiencySummaryItem();
        vehicle.setVehicleId(101);
        vehicle.setVehicleNo("TRK-101");
        Activity detail = open(ObjectEfficiencyDetailActivity.class, "objectEfficiencySummaryData", vehicle, "2026-12-01 00:00", "2026-12-31 23:59");
        assertEquals(Arrays.asList("90.2", "78.9"), column(detail, 3));
    }

    @Test
    public void geofenceVisitsCardAndMap() throws Exception {
        // The total visits "2" and the geofence name fill the card above the table. The map opened
        // from row 2 takes the geofence name as its title and labels its marker with that row's
        // text.
        GeofenceSummaryReportItem visits = new GeofenceSummaryReportItem();
        visits.setVehicleId(101);
        visits.setVehicleNo("TRK-101");
        visits.setGeofenceId(5);
        visits.setGeofenceName("Depot A");
        visits.setTotalVisit("2");
        visits.setGeofenceType("Polygon");
        Activity detail = open(GeofenceReportDetailActivity.class, "geofenceReportData", visits, "2026-12-01 00:00", "2026-12-31 23:59");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.geofence).getVisibility());
        assertEquals("Depot A 2", text(detail, R.id.name) + " " + text(detail, R.id.totalVisit));
        assertEquals(Arrays.asList("Visit 1 Marco Rossi", "Visit 2 Luca Bianchi"), column(detail, 0));
        tapRow(detail, 2);
        Activity map = next(detail, GeoFenceMapActivity.class);
        assertEquals("Depot A", map.getTitle().toString());
        assertTrue(mapText(map), mapText(map).contains("Marker: 45.46430, 9.19020 Visit 2 Luca Bianchi"));
    }

    /**
     * The readings go into Constants' static tire model before the screen starts, and the table
     * and the chart both show them: 32.5 then 31.0 in the table, and as floats in the chart.
     */
    @Test
    public void tirePressureFromTheCachedModel() throws Exception {
        TireGraphModel model = new TireGraphModel();
        for (String[] reading : new String[][]{{"2026-12-01 08:00:00", "32.5"}, {"2026-12-01 12:00:00", "31.0"}}) {
            TireData data = new TireData();
            data.setDate(reading[0]);
            data.setPressure(Double.parseDouble(reading[1]));
            model.getTireData().add(data);
        }
        Constants.setTireGraphModel(model);
        Activity detail = Robolectric.buildActivity(TirePressureDetailActivity.class, range("2026-12-01 00:00", "2026-12-01 23:59")
                .putExtra("vehicle_id", 101).putExtra("vehicle_number", "TRK-101").putExtra("tire_id", "T-1")).setup().get();
        waitForRows(detail);
        assertEquals(Arrays.asList("32.5", "31.0"), column(detail, 1));
        assertEquals(Arrays.asList(32.5f, 31.0f), find(detail.getWindow().getDecorView(), TirePressureChartView.class).getValues());
    }

    /** A driver's summary row with three violations. */
    private static EcoDrivingSummary driver() {
        // Each row holds a name, a count, a total penalty and an average penalty, where average =
        // total / count: 16/4 = 4, 5/2 = 2.5 and 3/3 = 1.
        EcoDrivingSummary driver = new EcoDrivingSummary();
        driver.setDriverName("Marco Rossi");
        driver.setPId("D-7");
        Object[][] rows = {{"Over Speed", 4, 16.0, 4.0}, {"harsh braking", 2, 5.0, 2.5}, {"Idling", 3, 3.0, 1.0}};
        for (Object[] row : rows) {
            Violations violation = new Violations();
            violation.setViolationName((String) row[0]);
            violation.setTotalViolation((Integer) row[1]);
            violation.setTotalPenalty((Double) row[2]);
            violation.setAveragePenalty((Double) row[3]);
            driver.getViolations().add(violation);
        }
        return driver;
    }

    private static Intent range(String from, String to) throws Exception {
        // datePosition 0 goes with every range; both times are parsed in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        return new Intent().putExtra("from", format.parse(from).getTime()).putExtra("to", format.parse(to).getTime())
                .putExtra("datePosition", 0);
    }

    private static <A extends Activity> A open(Class<A> type, String key, Serializable item, String from, String to) throws Exception {
        // The item is added after the range extras, under the key the screen reads.
        A detail = Robolectric.buildActivity(type, range(from, to).putExtra(key, item)).setup().get();
        waitForRows(detail);
        return detail;
    }

    private static <A extends Activity> A next(Activity from, Class<A> type) {
        // getNextStartedActivity takes the Intent off Robolectric's queue, so each call follows a
        // newer start.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String mapText(Activity map) {
        // Idling first lets posted camera and marker work finish before the text is read.
        shadowOf(getMainLooper()).idle();
        return find(map.findViewById(R.id.mapContainer), MapStandInView.class).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first cell of each row of the violation screen's table (it is the screen's root, not R.id.table). */
    private static List<String> column0(Activity activity) {
        // The first TableLayout in the decor view is taken, and its row 0 is the header, so the
        // returned list starts with the header title.
        TableLayout table = find(activity.getWindow().getDecorView(), TableLayout.class);
        List<String> cells = new ArrayList<>();
        for (int r = 0; r < table.getChildCount(); r++) {
            cells.add(((TextView) ((TableRow) table.getChildAt(r)).getChildAt(0)).getText().toString());
        }
        return cells;
    }

    private static void tapTitle(Activity activity, int column) {
        // Clicks the header cell of the given column, which the violation screen uses to sort.
        TableLayout table = find(activity.getWindow().getDecorView(), TableLayout.class);
        ((TableRow) table.getChildAt(0)).getChildAt(column).performClick();
    }

    /** The written workbook's cells, row by row, its shared strings resolved. */
    private static List<List<String>> cells(File xlsx) throws Exception {
        // An .xlsx file is a zip. Cells with t="s" hold an index into sharedStrings.xml's si list,
        // so value 0 means the first si. Other values are numbers, whose trailing ".0" is dropped
        // so 16.0 reads "16" and 2.5 stays "2.5". Every cell must have a v child and the shared
        // strings part must exist, or a NullPointerException follows.
        try (ZipFile zip = new ZipFile(xlsx)) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            Document strings = factory.newDocumentBuilder().parse(zip.getInputStream(zip.getEntry("xl/sharedStrings.xml")));
            Document sheet = factory.newDocumentBuilder().parse(zip.getInputStream(zip.getEntry("xl/worksheets/sheet1.xml")));
            List<List<String>> rows = new ArrayList<>();
            NodeList rowNodes = sheet.getElementsByTagName("row");
            for (int r = 0; r < rowNodes.getLength(); r++) {
                List<String> cells = new ArrayList<>();
                NodeList cellNodes = ((Element) rowNodes.item(r)).getElementsByTagName("c");
                for (int c = 0; c < cellNodes.getLength(); c++) {
                    Element cell = (Element) cellNodes.item(c);
                    String value = cell.getElementsByTagName("v").item(0).getTextContent();
                    cells.add("s".equals(cell.getAttribute("t"))
                            ? strings.getElementsByTagName("si").item(Integer.parseInt(value)).getTextContent()
                            : value.replaceAll("\\.0$", ""));
                }
                rows.add(cells);
            }
            return rows;
        }
    }
}
