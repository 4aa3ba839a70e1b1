/*
 * Starts the screens behind the dashboard widgets under Robolectric, each with the Intent extras
 * its widget hands over, and checks their titles, table rows and list lines against what
 * ServerTestSupport serves. start logs in user 1 and runs a screen through its lifecycle, while
 * next builds whichever screen the previous one started, so a tap must come before each next. rows
 * reads a TableLayout cell by cell, and lines lays out a RecyclerView and reads its rows. search
 * types into the toolbar's search view. Several tests walk a chain of screens, such as vehicles to
 * fault codes to symptoms, so each step depends on the tap before it.
 */
package app.report.base;

import static android.os.Looper.getMainLooper;
import static app.report.base.ReportsTest.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.trackingsrl.plutusfm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapters.ObdParameterAdapter;
import app.helper.SessionHelper;
import drag.ItemMoveCallback;
import viewmodel.ObdParameterViewModel;
import welratec.trakzee.main.DtcErrorDetailActivity;
import welratec.trakzee.main.OBDParameterActivity;
import welratec.trakzee.main.SOCActivity;
import welratec.trakzee.main.ServerTestSupport;
import welratec.trakzee.main.TooltipTemperatureActivity;
import welratec.trakzee.main.healthissue.ErrorCodeListActivity;
import welratec.trakzee.main.singlevehicle.EyeBeaconLiveDataActivity;
import welratec.trakzee.models.TooltipBean;
import welratec.trakzee.models.WidgetTooltipData;
import welratec.trakzee.reports.dashboardsreport.dtc.MasterDtcErrorListActivity;
import welratec.trakzee.reports.dashboardsreport.dtc.MasterDtcVehicleListActivity;
import welratec.trakzee.reports.dashboardsreport.vehicleactivity.VehicleTodayActivity;

/** The dashboard widgets' screens, each started with the extras its widget gives it. */
@RunWith(RobolectricTestRunner.class)
public class DashboardScreensTest extends ServerTestSupport {
    /**
     * Written with single quotes for readability; model swaps them for double quotes before Gson
     * parses it, and the OBD and beacon tests both pass the parsed TooltipBean under
     * "ObdParameterItem".
     */
    private static final String VEHICLE = "{'vehicle_info': {'vehicle_id': 101, 'imei_no': '356938035643809'}}";

    /**
     * The session's user id is set to 1 before the activity is built, so the screen's create step
     * already sees a logged-in user; setup then drives it through create, start and resume until
     * it is visible.
     */
    private static <A extends Activity> A start(Class<A> type, Intent extras) {
        new SessionHelper(RuntimeEnvironment.getApplication()).setUserId(1);
        return Robolectric.buildActivity(type, extras).setup().get();
    }

    /**
     * getNextStartedActivity hands back the Intent that the from screen last started and removes
     * it from Robolectric's queue, so a second call reads the next screen started after that one.
     */
    private static <A extends Activity> A next(Activity from, Class<A> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * The table is looked up again on every call, so it follows any rebuild the screen makes after
     * sorting or filtering.
     */
    private static TableLayout table(Activity activity) {
        return find(activity.findViewById(R.id.fixTableLayout), TableLayout.class);
    }

    /**
     * Row 0 is the header, as each test's expected lists show. Every child must be a TableRow and
     * every cell a TextView, or the casts throw ClassCastException.
     */
    private static List<List<String>> rows(Activity activity) {
        List<List<String>> rows = new ArrayList<>();
        for (int r = 0; r < table(activity).getChildCount(); r++) {
            TableRow row = (TableRow) table(activity).getChildAt(r);
            List<String> cells = new ArrayList<>();
            for (int c = 0; c < row.getChildCount(); c++) {
                cells.add(((TextView) row.getChildAt(c)).getText().toString());
            }
            rows.add(cells);
        }
        return rows;
    }

    /**
     * Row 0 holds the headers, so tap(activity, 0, c) clicks a column title, which the tests use
     * to sort; higher rows are data rows counted from 1.
     */
    private static void tap(Activity activity, int row, int column) {
        ((TableRow) table(activity).getChildAt(row)).getChildAt(column).performClick();
    }

    /** The lines of a list's shown rows, its two lines joined by " | ". */
    private static List<String> lines(RecyclerView list) {
        // A RecyclerView only has children for the rows it has laid out, so it is measured and
        // laid out at an exact 1080 by 1920 size first; rows past that height would not be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Single-line rows have no text2 view, and then only text1 is read; text1 must exist,
            // or the cast and getText throw.
            TextView text2 = list.getChildAt(i).findViewById(android.R.id.text2);
            lines.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText()
                    + (text2 == null ? "" : " | " + text2.getText()));
        }
        return lines;
    }

    /** Opens the toolbar's search and types the text. */
    private static void search(Activity activity, String text) throws Exception {
        // The toolbar's menu is built after setup returns, so the test waits until an
        // ActionMenuView appears in the decor view before it looks up the search item.
        waitFor(() -> find(activity.getWindow().getDecorView(), ActionMenuView.class) != null);
        MenuItem item = find(activity.getWindow().getDecorView(), ActionMenuView.class).getMenu().findItem(R.id.menu_search);
        // The item is expanded before its action view is used, so the SearchView is open. setQuery
        // with false does not submit, so only the screen's reaction to the changed text filters
        // the rows; idling the main looper runs that posted work.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(text, false);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Every single quote becomes a double quote, so values in these JSON strings cannot contain an
     * apostrophe.
     */
    private static <T extends Serializable> T model(String json, Class<T> type) {
        return new Gson().fromJson(json.replace('\'', '"'), type);
    }

    /**
     * The DTC counts are 2, 9 and 12. The first tap on the "DTC Count" title sorts them ascending,
     * and the second reverses the order, which puts VAN-201 with 12 first. The lowercase search
     * "trk" then keeps the descending order and matches the uppercase names, so row 2 is TRK-101,
     * the screen opened next.
     */
    @Test
    public void dtcVehiclesSortSearchAndOpenTheFaultCodesAndTheirSymptoms() throws Exception {
        MasterDtcVehicleListActivity vehicles = start(MasterDtcVehicleListActivity.class,
                new Intent().putExtra("toolbarTitle", "Critical").putExtra("healthType", "critical"));
        // The vehicle list arrives after start returns, so the test waits for the header plus
        // three rows.
        waitFor(() -> table(vehicles).getChildCount() == 4);
        assertEquals("Critical", vehicles.getTitle().toString());
        tap(vehicles, 0, 1);
        assertEquals(Arrays.asList(Arrays.asList("Object", "DTC Count"), Arrays.asList("TRK-101", "2"),
                Arrays.asList("TRK-102", "9"), Arrays.asList("VAN-201", "12")), rows(vehicles));
        tap(vehicles, 0, 1);
        assertEquals(Arrays.asList("VAN-201", "12"), rows(vehicles).get(1));
        search(vehicles, "trk");
        assertEquals(Arrays.asList(Arrays.asList("Object", "DTC Count"), Arrays.asList("TRK-102", "9"),
                Arrays.asList("TRK-101", "2")), rows(vehicles));

        tap(vehicles, 2, 0);
        MasterDtcErrorListActivity errors = next(vehicles, MasterDtcErrorListActivity.class);
        assertEquals("TRK-101", errors.getTitle().toString());
        // Sorting by description puts "Random misfire detected" before "System too lean", so P0300
        // comes first.
        tap(errors, 0, 1);
        assertEquals(Arrays.asList(Arrays.asList("Fault Code", "Description"), Arrays.asList("P0300", "Random misfire detected"),
                Arrays.asList("P0171", "System too lean")), rows(errors));
        search(errors, "LEAN");
        // The uppercase "LEAN" still matches, which leaves two rows: the header and P0171.
        assertEquals(2, rows(errors).size());

        // After the search, row 1 is the only match, P0171, and its detail screen takes the code
        // as its title.
        tap(errors, 1, 1);
        DtcErrorDetailActivity detail = next(errors, DtcErrorDetailActivity.class);
        assertEquals("P0171", detail.getTitle().toString());
        assertEquals(Arrays.asList("Hesitation on acceleration"), lines(detail.getBinding().rvSymptoms));
        assertEquals(Arrays.asList("Vacuum leak", "Dirty mass air flow sensor"), lines(detail.getBinding().rvCauses));
    }

    /**
     * Type 2 with the title "Stop" selects the stopped vehicles. The list loads after start, and
     * again after the search, so each check waits for the adapter count first.
     */
    @Test
    public void vehiclesTodayListsTheStatesVehiclesAndSearchesThem() throws Exception {
        VehicleTodayActivity today = start(VehicleTodayActivity.class,
                new Intent().putExtra("toolbarTitle", "Stop").putExtra("vehicleActivityType", 2));
        RecyclerView list = today.getBinding().recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Stop", today.getTitle().toString());
        assertEquals(Arrays.asList("VAN-202 | Stop: 05:10", "TRK-103 | Stop: 01:05"), lines(list));
        search(today, "trk");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("TRK-103 | Stop: 01:05"), lines(list));
    }

    /**
     * The SOC screen gets all of its data from the TooltipBean extra, so its list is read right
     * after start, with no wait.
     */
    @Test
    public void stateOfChargeListsTheTooltipsBatteries() {
        SOCActivity soc = start(SOCActivity.class, new Intent().putExtra("SOCTitle", "State of Charge").putExtra("SOCItem",
                model("{'soc_data': [{'name': 'Battery 1', 'value': '85 %'}, {'name': 'Battery 2', 'value': '62 %'}]}", TooltipBean.class)));
        assertEquals("State of Charge", soc.getTitle().toString());
        assertEquals(Arrays.asList("Battery 1 | 85 %", "Battery 2 | 62 %"), lines(soc.getBinding().rvSoc));
    }

    /**
     * The count text "2" matches the two icon rows. Dragging position 1 onto 0 moves Vehicle Speed
     * above Engine RPM, and clearView ends the drag.
     */
    @Test
    public void obdParametersKeepTheirDraggedOrderAndOpenTheHealthIssuesCodes() throws Exception {
        Intent extras = new Intent().putExtra("ObdParameterTitle", "TRK-101").putExtra("ObdParameterItem", model(VEHICLE, TooltipBean.class));
        OBDParameterActivity obd = start(OBDParameterActivity.class, extras);
        RecyclerView parameters = obd.getBinding().parameterRecycler;
        waitFor(() -> parameters.getAdapter().getItemCount() == 3);
        assertEquals("TRK-101", obd.getTitle().toString());
        assertEquals(Arrays.asList("Engine RPM | 1450 rpm", "Vehicle Speed | 62 km/h", "Coolant Temperature | 88 °C"), lines(parameters));
        assertEquals(Arrays.asList("Check Engine | On", "Battery | 12.6 V"), lines(obd.getBinding().iconRecycler));
        assertEquals("2", obd.getBinding().totalCountText.getText().toString());

        ItemMoveCallback drag = new ItemMoveCallback((ObdParameterAdapter) parameters.getAdapter());
        RecyclerView.ViewHolder speed = parameters.findViewHolderForAdapterPosition(1);
        drag.onMove(parameters, speed, parameters.findViewHolderForAdapterPosition(0));
        drag.clearView(parameters, speed);
        // ViewModelProvider on the same activity returns the ObdParameterViewModel held in that
        // activity's store, and its result turns non-null once the new order is saved. Only then
        // is a fresh screen opened, so that it reads the saved order.
        ObdParameterViewModel saving = new ViewModelProvider(obd).get(ObdParameterViewModel.class);
        waitFor(() -> saving.getResult().getValue() != null);
        OBDParameterActivity reopened = start(OBDParameterActivity.class, extras);
        waitFor(() -> reopened.getBinding().parameterRecycler.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Vehicle Speed | 62 km/h", "Engine RPM | 1450 rpm", "Coolant Temperature | 88 °C"),
                lines(reopened.getBinding().parameterRecycler));

        // The health-issue layout opens the error-code list, whose rows have only text1, holding
        // the code and description joined by two spaces.
        reopened.getBinding().healthIssueLayout.performClick();
        ErrorCodeListActivity codes = next(reopened, ErrorCodeListActivity.class);
        assertEquals(Arrays.asList("P0300  Random misfire detected", "P0171  System too lean"), lines(codes.getBinding().recyclerView));
    }

    /**
     * The subtitle shows the reading's event_inserted_time. After a newer row is added, idleFor
     * advances the main looper's clock by five seconds, so a poll due within that time runs. The
     * list is then replaced by the single newer sensor.
     */
    @Test
    public void eyeBeaconPollsShowTheNewerReadings() throws Exception {
        EyeBeaconLiveDataActivity beacon = start(EyeBeaconLiveDataActivity.class,
                new Intent().putExtra("ObdParameterItem", model(VEHICLE, TooltipBean.class)).putExtra("vehicleId", 101));
        RecyclerView sensors = beacon.getBinding().recyclerView;
        waitFor(() -> sensors.getAdapter().getItemCount() == 2);
        assertEquals("TRK-101", beacon.getTitle().toString());
        assertEquals("2026-12-16 10:00:00", beacon.getSupportActionBar().getSubtitle().toString());
        assertEquals(Arrays.asList("Cargo Front | 4.5 °C   61 %", "Cargo Rear | 5.1 °C   63 %"), lines(sensors));

        JsonObject newer = JsonParser.parseString(("{'vehicle_id': 101, 'vehicle_name': 'TRK-101', 'event_inserted_time': '2026-12-16 10:00:05',"
                + " 'beacon_live_data': [{'name': 'Cargo Front', 'temperature': '4.8 °C', 'humidity': '60 %'}]}").replace('\'', '"')).getAsJsonObject();
        server.addRow("eye_beacon/live_data", newer);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> sensors.getAdapter().getItemCount() == 1);
        assertEquals("2026-12-16 10:00:05", beacon.getSupportActionBar().getSubtitle().toString());
        assertEquals(Arrays.asList("Cargo Front | 4.8 °C   60 %"), lines(sensors));
    }

    /**
     * The tooltip table comes only from the WidgetTooltipData extra. The negative temperature
     * shows unchanged, and both ports share one time.
     */
    @Test
    public void tooltipTemperatureShowsThePortsTemperatures() {
        TooltipTemperatureActivity tooltip = start(TooltipTemperatureActivity.class, new Intent().putExtra("dataItem", model(
                "{'vehicle_name': 'TRK-101', 'temperature_data': [{'port': 'Port 1', 'temperature': '4.5 °C', 'time': '10:00'},"
                        + " {'port': 'Port 2', 'temperature': '-18.0 °C', 'time': '10:00'}]}", WidgetTooltipData.class)));
        assertEquals("TRK-101", tooltip.getTitle().toString());
        assertEquals(Arrays.asList(Arrays.asList("Port", "Temperature", "Time"), Arrays.asList("Port 1", "4.5 °C", "10:00"),
                Arrays.asList("Port 2", "-18.0 °C", "10:00")), rows(tooltip));
    }
}
