/*
 * Robolectric tests drive AddObjectViewModel against the stub server set up by ServerTestSupport;
 * the expected strings match that server's canned replies. Each test starts one or more fetches,
 * waits through waitFor for the matching LiveData to hold a value, then checks either the raw
 * Resource or the spinner lists the view model derives from it. result only needs a non-null
 * value, while success also casts it to DataResultSuccess. The formula test instead records every
 * emitted value with an observer, because there the view model follows each result with null.
 */
package app.addobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.network.Resource;
import welratec.trakzee.main.ServerTestSupport;
import welratec.trakzee.models.SpinnerItem;

/** The object form's server lookups and the lists they fill, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AddObjectViewModelTest extends ServerTestSupport {

    /**
     * Hands waitFor the condition "the LiveData holds a value" and then reads it, so values set
     * after a background request can be read.
     */
    private static <T> Resource<T> result(LiveData<Resource<T>> data) throws Exception {
        waitFor(() -> data.getValue() != null);
        return data.getValue();
    }

    private static <T> T success(LiveData<Resource<T>> data) throws Exception {
        // An error Resource fails this cast with a ClassCastException instead of an assertion
        // message.
        return ((Resource.DataResultSuccess<T>) result(data)).getData();
    }

    /**
     * Keeps the item order, so the name assertions also check the order in which the lists are
     * filled.
     */
    private static List<String> names(List<SpinnerItem> items) {
        List<String> names = new ArrayList<>();
        for (SpinnerItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void helpVideoLoadsAtStartWhenTheSettingIsOn() throws Exception {
        // The "session" preference must hold help_video before the view model is built: the test
        // calls no fetch and expects the video to be loaded already.
        RuntimeEnvironment.getApplication().getSharedPreferences("session", 0).edit().putBoolean("help_video", true).apply();
        AddObjectViewModel viewModel = new AddObjectViewModel();
        assertEquals("https://example.com/videos/add-object-en.mp4",
                success(viewModel.getHelpVideo()).get("video_url").getAsString());
    }

    @Test
    public void unitsAndTimezonesFillTheirLists() throws Exception {
        AddObjectViewModel viewModel = new AddObjectViewModel();
        // Both fetches start before either is awaited; each success call then waits on its own
        // LiveData.
        viewModel.fetchUnitData();
        viewModel.fetchDeviceTimezone();
        success(viewModel.getUnit());
        success(viewModel.getDeviceTimezone());
        // All the lists are read only after both replies have arrived.
        assertEquals(Arrays.asList("GPS", "Odometer"), names(viewModel.speedDetectionSpinnerItems()));
        assertEquals(Arrays.asList("GPS", "Odometer"), names(viewModel.distanceCounterSpinnerItems()));
        assertEquals(Arrays.asList("Kilometer", "Mile"), names(viewModel.unitOfDistanceSpinnerItems()));
        assertEquals(Arrays.asList("UTC", "Europe/Rome"), names(viewModel.timezoneSpinnerItems()));
        // The second timezone's id is "2" while its position is 1, so items keep the server's ids,
        // not list indexes.
        assertEquals("2", viewModel.timezoneSpinnerItems().get(1).getId());
    }

    @Test
    public void accountListsFollowTheChosenIds() throws Exception {
        AddObjectViewModel viewModel = new AddObjectViewModel();
        viewModel.fetchAdminData();
        success(viewModel.getAdmin());
        assertEquals(Arrays.asList("North Admin", "South Admin"), names(viewModel.adminSpinnerItems()));
        // Each level's fetch is awaited before the next one starts, and each list is checked right
        // after its own reply.
        viewModel.fetchResellerData("1");
        success(viewModel.getReseller());
        assertEquals(Arrays.asList("Milano Reseller", "Torino Reseller"), names(viewModel.resellerSpinnerItems()));
        viewModel.fetchSubResellerData("1", "11");
        success(viewModel.getSubReseller());
        assertEquals(Arrays.asList("Milano Centro", "Milano Est"), names(viewModel.subResellerSpinnerItems()));
        viewModel.fetchCompanyData("11", "21");
        success(viewModel.getCompanyData());
        assertEquals(Arrays.asList("Rossi Trasporti", "Bianchi Logistica"), names(viewModel.companySpinnerItems()));
        viewModel.fetchBranchData("31");
        success(viewModel.getBranch());
        assertEquals(Arrays.asList("Rossi Milano", "Rossi Bergamo"), names(viewModel.branchSpinnerItems()));
    }

    @Test
    public void deviceModelsWithTheirPortsAndCommands() throws Exception {
        AddObjectViewModel viewModel = new AddObjectViewModel();
        viewModel.fetchGpsDeviceModel("11", "21");
        success(viewModel.getDeviceType());
        List<SpinnerItem> models = viewModel.deviceModelSpinnerItems();
        assertEquals(Arrays.asList("TK-103", "FM-920"), names(models));
        // The first model's id feeds both lookups. The port reply must hold two entries, and the
        // status reply only has to be a success.
        viewModel.fetchPortSpecification(models.get(0).getId());
        viewModel.fetchStatusOfGpsModel(models.get(0).getId());
        assertEquals(2, success(viewModel.getPortSpecificationList()).size());
        assertTrue(result(viewModel.getStatusOfGps()) instanceof Resource.DataResultSuccess);
    }

    @Test
    public void inventoryImeisOfTheSubResellerAndTheMobileImei() throws Exception {
        AddObjectViewModel viewModel = new AddObjectViewModel();
        viewModel.fetchInventoryImeiNumber("22");
        viewModel.fetchMobiGpsImeiNumber();
        success(viewModel.getInventoryImei());
        // The inventory item's id and name are different strings, so the test pins which reply
        // field fills each one.
        SpinnerItem imei = viewModel.inventoryImeiSpinnerItems().get(0);
        assertEquals("8939104520005555555", imei.getId());
        assertEquals("356938035643825", imei.getName());
        assertEquals(1, viewModel.inventoryImeiSpinnerItems().size());
        // The mobile IMEI stays a raw JsonObject and is never turned into a spinner list.
        assertEquals("990000862471854", success(viewModel.getMobiGpsImeiNumber()).get("imei_number").getAsString());
    }

    @Test
    public void fuelSensorListsAndTheModelsOfABrand() throws Exception {
        AddObjectViewModel viewModel = new AddObjectViewModel();
        viewModel.fetchFuelSensorDropDown();
        success(viewModel.getFuelSensorDropDown());
        assertEquals(Arrays.asList("Omnicomm", "Escort"), names(viewModel.sensorBrandSpinnerItems()));
        // Models are filtered by brand id: brand 1 has two, and brand 3 has none, which gives an
        // empty list rather than null.
        assertEquals(Arrays.asList("LLS 4", "LLS 5"), names(viewModel.sensorModelSpinnerItems(1)));
        assertEquals(0, viewModel.sensorModelSpinnerItems(3).size());
        assertEquals(Arrays.asList("Kilogram", "Ton"), names(viewModel.loadSensorUnitSpinnerItems()));
        assertEquals(Arrays.asList("Capacitive", "Ultrasonic"), names(viewModel.sensorTypeSpinnerItems()));
        assertEquals(Arrays.asList("Voltage", "Frequency"), names(viewModel.sensorOutputUnitSpinnerItems()));
        assertEquals(Arrays.asList("Level", "Volume"), names(viewModel.euroSenseModeSpinnerItems()));
    }

    @Test
    public void formulaValidationReportsTheResultThenClears() throws Exception {
        AddObjectViewModel viewModel = new AddObjectViewModel();
        List<Resource<JsonObject>> seen = new ArrayList<>();
        // observeForever records every emitted value, including the null the view model sets after
        // each result, which reading getValue could miss.
        viewModel.getFormulaValidation().observeForever(seen::add);
        viewModel.validateFuelFormula("x*2");
        // Each validation emits two values, the result and then null, so the first run fills
        // entries 0 and 1.
        waitFor(() -> seen.size() == 2);
        assertTrue(seen.get(0) instanceof Resource.DataResultSuccess);
        assertNull(seen.get(1));
        viewModel.validateFuelFormula("x**");
        // The second run appends entries 2 and 3; entry 2 carries the error and its message.
        waitFor(() -> seen.size() == 4);
        assertEquals("The formula is not valid", ((Resource.DataResultError<JsonObject>) seen.get(2)).getMessage());
    }

    @Test
    public void objectDetailDocumentTypesAndSaving() throws Exception {
        AddObjectViewModel viewModel = new AddObjectViewModel();
        viewModel.fetchObjectDocumentType();
        // Three requests are in flight at once: the document types, an object id with no match,
        // and a save.
        viewModel.fetchObjectDetail(99);
        viewModel.addEditObject("{\"object_name\":\"AB123CD\"}");
        assertEquals(2, success(viewModel.getDefaultItem()).size());
        // Object id 99 makes the result LiveData hold an error with this message, while the save
        // reply goes to a separate LiveData.
        assertEquals("No object with this id",
                ((Resource.DataResultError<?>) result(viewModel.getAddEditObjectResult())).getMessage());
        assertTrue(success(viewModel.getAddEditObjectData()).get("saved").getAsBoolean());
        viewModel.fetchObjectDetail(1);
        // The result LiveData still holds the error for id 99, so result() would return at once;
        // waiting for a success waits for id 1's reply instead.
        waitFor(() -> viewModel.getAddEditObjectResult().getValue() instanceof Resource.DataResultSuccess);
        assertTrue(viewModel.getAddEditObjectResult().getValue() instanceof Resource.DataResultSuccess);
    }
}
