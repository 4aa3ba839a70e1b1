/*
 * Loads report data from the server for the report screens and posts it into LiveData. Each report
 * method builds an ordered parameter map with params, which formats dates and drops null values,
 * and calls load, which requests the named report, parses each JSON row into the given row class
 * and posts the list to result. loadWrapped and getLoadChartData post a single object into that
 * same result instead of a list. subscribe runs every call on the io scheduler, delivers it on the
 * main thread and turns a failed answer or an error into DataResultError. Because all reports
 * share one result, the answer set last replaces any earlier one, and onCleared disposes the calls
 * still pending.
 */
package base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import api.ApiResponse;
import app.network.Resource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import network.SessionManager;
import welratec.trakzee.extra.VTSApplication;
import model.ObjectExpiryItem;
import welratec.trakzee.models.BatteryChargeDischargeDetailItem;
import welratec.trakzee.models.BatteryChargeDischargeSummaryItem;
import welratec.trakzee.models.BatteryFaultDetailItem;
import welratec.trakzee.models.BatteryFaultSummaryItem;
import welratec.trakzee.models.BatteryTemperatureDetailItem;
import welratec.trakzee.models.BatteryTemperatureSummaryItem;
import welratec.trakzee.models.DigitalPortFuelDetailsItem;
import welratec.trakzee.models.DigitalPortFuelSummaryItem;
import welratec.trakzee.models.DriverAlertDetailModel;
import welratec.trakzee.models.DriverAlertSummaryModel;
import welratec.trakzee.models.FenceInsideTravel;
import welratec.trakzee.models.FenceOutsideTravel;
import welratec.trakzee.models.FenceTripSummery;
import welratec.trakzee.models.FuelEconomyDetailItem;
import welratec.trakzee.models.FuelEconomySummaryItem;
import welratec.trakzee.models.FuelTripDetailItem;
import welratec.trakzee.models.FuelTripSummaryItem;
import welratec.trakzee.models.Header;
import welratec.trakzee.models.IgnitionDetailItem;
import welratec.trakzee.models.IgnitionSummaryItem;
import welratec.trakzee.models.ImmobilizeDetailItem;
import welratec.trakzee.models.ImmobilizeItem;
import welratec.trakzee.models.ObjectJobDetailItem;
import welratec.trakzee.models.ObjectJobSummaryItem;
import welratec.trakzee.models.SMSEmailDetailModel;
import welratec.trakzee.models.SMSEmailSummayModel;
import welratec.trakzee.models.SendCommandSummaryItem;
import welratec.trakzee.models.StopSummaryItem;
import welratec.trakzee.models.StoppageDetailItem;
import welratec.trakzee.models.POISummaryItem;
import welratec.trakzee.models.TripSummaryItem;
import welratec.trakzee.models.TollDistanceItem;
import welratec.trakzee.models.OverSpeedSummaryItem;
import welratec.trakzee.models.AnalogDataSummaryItem;
import welratec.trakzee.models.TravelAndStopSummaryItem;
import welratec.trakzee.models.TodayJobStatusDetailItem;
import welratec.trakzee.models.TodaysJobSummaryItem;
import welratec.trakzee.models.TripEVDetailItem;
import welratec.trakzee.models.TripEVSummaryItem;
import welratec.trakzee.models.TireStatusItem;
import welratec.trakzee.models.TireStatusNewItem;
import welratec.trakzee.models.VehicleTireAllocationTireSummaryModel;
import welratec.trakzee.models.LoadChartReportItem;
import welratec.trakzee.models.AdasDmsObjectDetailItem;
import welratec.trakzee.models.AdasDmsObjectSummaryItem;
import welratec.trakzee.models.ReminderStatusReportItem;
import welratec.trakzee.models.AcknowledgementHistoryDetailItem;
import welratec.trakzee.models.AddressWiseDetailItem;
import welratec.trakzee.models.BaseLocationTripDetailItem;
import welratec.trakzee.models.GeofenceToGeofenceDetailItem;
import welratec.trakzee.models.IdleDetailItem;
import welratec.trakzee.models.InactiveDetailItem;
import welratec.trakzee.models.LoadingUnloadingDetailItem;
import welratec.trakzee.models.LockUnlockDetailItem;
import welratec.trakzee.models.TemperatureDailyDetailItem;
import welratec.trakzee.models.AnalogDataDetailItem;
import welratec.trakzee.models.OverSpeedDetailItem;
import welratec.trakzee.models.PoiDetailItem;
import welratec.trakzee.models.TireEventItem;
import welratec.trakzee.models.TollDistanceDetailItem;
import welratec.trakzee.models.TravelDetailItem;
import welratec.trakzee.models.TripDetailItem;
import welratec.trakzee.models.ADASDetailModel;
import welratec.trakzee.models.AcMisusedDetailItem;
import welratec.trakzee.models.DigitalPortDetailItem;
import welratec.trakzee.models.DriverJobDetailItem;
import welratec.trakzee.models.EcoDrivingDetailItem;
import welratec.trakzee.models.GeofenceReportDetailItem;
import welratec.trakzee.models.ObjectEfficiencyDetailItem;
import welratec.trakzee.models.CyviLixItem;
import welratec.trakzee.models.JobSummaryWasteItem;
import welratec.trakzee.models.JobDetailSummaryItem;
import welratec.trakzee.models.TodaysJobDetailItem;
import welratec.trakzee.models.JobSummaryDetailItem;
import welratec.trakzee.models.JobFuelDetailItem;
import welratec.trakzee.models.SystemLogReportItem;
import welratec.trakzee.models.ObjectStatusItem;

/**
 * Loads the reports: the columns of a report, and its rows for the request, posted as a
 * Resource holding the list of rows.
 */
public class ReportPresenter extends ViewModel {
    /**
     * The pattern format uses for every Calendar parameter: a 24-hour clock (HH) with seconds, so
     * 2 pm prints its hour as 14.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Only loadHeaders posts here, with the server data passed through unchanged.
     */
    private final MutableLiveData<Resource<List<Header>>> headers = new MutableLiveData<>();
    /**
     * One LiveData for every report method, including the wrapped and chart loads; when two loads
     * are in flight, whichever answer is set later replaces the other, whatever order they were
     * requested in.
     */
    private final MutableLiveData<Resource<ArrayList<Object>>> result = new MutableLiveData<>();
    /**
     * Holds every subscription made by subscribe so that onCleared can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LiveData<Resource<List<Header>>> getHeaders() {
        return headers;
    }

    public LiveData<Resource<ArrayList<Object>>> getResult() {
        return result;
    }

    /**
     * Answers go to headers rather than result, and the identity conversion leaves the server's
     * list as it is.
     */
    public void loadHeaders(String reportId, String type) {
        subscribe(SessionManager.getApiService(VTSApplication.getInstance())
                .getReportHeaders(params("report_id", reportId, "type", type)), headers, data -> data);
    }

    /**
     * Summaries send the vehicle ids and filter as the given strings; params drops a null one from
     * the request rather than sending it empty.
     */
    public void loadDriverAlertSummary(Calendar from, Calendar to, String vehicleIds, String filter) {
        load("driver_alert_summary", DriverAlertSummaryModel.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "filter", filter));
    }

    /**
     * The fixed parameters are put first and filterParams after; a key present in both keeps its
     * place but takes the filterParams value, so for example a "from" in the map replaces the
     * formatted date.
     */
    public void loadDriverAlertDetail(int driverId, Calendar from, Calendar to, int alarmCategoryId, int companyId,
            HashMap<String, String> filterParams) {
        Map<String, Object> params = params("driver_id", driverId, "from", from, "to", to,
                "alarm_category_id", alarmCategoryId, "company_id", companyId);
        params.putAll(filterParams);
        load("driver_alert_detail", DriverAlertDetailModel.class, params);
    }

    public void loadImmobilizeSummary(Calendar from, Calendar to, String vehicleIds) {
        load("immobilize_summary", ImmobilizeItem.class, params("from", from, "to", to, "vehicle_id", vehicleIds));
    }

    /**
     * Only the row id is sent, with no date range.
     */
    public void fetchImmobilizeReport(String pId) {
        load("immobilize_detail", ImmobilizeDetailItem.class, params("p_id", pId));
    }

    public void loadSmsEmailSummary(Calendar from, Calendar to, String vehicleIds, String filter) {
        load("sms_email_summary", SMSEmailSummayModel.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "filter", filter));
    }

    /**
     * Int arguments are boxed and so never null, which means vehicle_id and date_position are
     * always sent, even as 0.
     */
    public void loadSmsEmailDetail(int vehicleId, Calendar from, Calendar to, int datePosition) {
        load("sms_email_detail", SMSEmailDetailModel.class,
                params("vehicle_id", vehicleId, "from", from, "to", to, "date_position", datePosition));
    }

    public void loadBatteryTemperatureSummary(Calendar from, Calendar to, String vehicleIds, String reportId) {
        load("battery_temperature_summary", BatteryTemperatureSummaryItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "report_id", reportId));
    }

    public void loadBatteryTemperatureDetail(int vehicleId, Calendar from, Calendar to, String reportId) {
        load("battery_temperature_detail", BatteryTemperatureDetailItem.class,
                params("vehicle_id", vehicleId, "from", from, "to", to, "report_id", reportId));
    }

    public void loadBatteryFaultSummary(Calendar from, Calendar to, String vehicleIds, String reportId) {
        load("battery_fault_summary", BatteryFaultSummaryItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "report_id", reportId));
    }

    /**
     * The caller's map is copied into a LinkedHashMap and sent as it is: its values are strings,
     * so no date is formatted, and the order is whatever the HashMap iterates.
     */
    public void loadBatteryFaultDetail(HashMap<String, String> filterParams) {
        load("battery_fault_detail", BatteryFaultDetailItem.class, new LinkedHashMap<>(filterParams));
    }

    public void getSendCommandSummary(Calendar from, Calendar to, String vehicleIds, String deviceTypeIds) {
        load("send_command_summary", SendCommandSummaryItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "device_type_id", deviceTypeIds));
    }

    public void loadFenceInsideTravel(Calendar from, Calendar to, String vehicleIds, String geofenceIds) {
        load("fence_inside_travel", FenceInsideTravel.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "geofence_id", geofenceIds));
    }

    public void loadFenceOutsideTravel(Calendar from, Calendar to, String vehicleIds, String geofenceIds) {
        load("fence_outside_travel", FenceOutsideTravel.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "geofence_id", geofenceIds));
    }

    public void loadGeofenceTripSummary(Calendar from, Calendar to, String vehicleIds) {
        load("geofence_trip_summary", FenceTripSummery.class, params("from", from, "to", to, "vehicle_id", vehicleIds));
    }

    public void getIgnitionSummary(Calendar from, Calendar to, String vehicleIds, String filter) {
        load("ignition_summary", IgnitionSummaryItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "filter", filter));
    }

    public void fetchIgnitionReport(int vehicleId, Calendar from, Calendar to, String sortOrder) {
        load("ignition_detail", IgnitionDetailItem.class,
                params("vehicle_id", vehicleId, "from", from, "to", to, "sort_order", sortOrder));
    }

    /**
     * No parameters, so the request carries an empty map; SharedReportViewModel's observer
     * receives these rows through result.
     */
    public void loadObjectExpiry() {
        load("object_expiry", ObjectExpiryItem.class, params());
    }

    public void loadTravelSummary(Calendar from, Calendar to, String vehicleIds, String filter) {
        load("travel_summary", TravelAndStopSummaryItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "filter", filter));
    }

    public void fetchStoppageSummary(Calendar from, Calendar to, String vehicleIds, String filter) {
        load("stoppage_summary", StopSummaryItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "filter", filter));
    }

    public void loadStoppageDetail(Calendar from, Calendar to, int vehicleId, int datePosition) {
        load("stoppage_detail", StoppageDetailItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleId, "date_position", datePosition));
    }

    public void loadAnalogSummary(Calendar from, Calendar to, String vehicleIds, String filter) {
        load("analog_summary", AnalogDataSummaryItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "filter", filter));
    }

    /**
     * Both speed values are passed as strings; a null one is left out of the request.
     */
    public void loadOverSpeedSummary(Calendar from, Calendar to, String vehicleIds, String speedLimit, String speedLimitValue) {
        load("over_speed_summary", OverSpeedSummaryItem.class, params("from", from, "to", to, "vehicle_id", vehicleIds,
                "speed_limit", speedLimit, "speed_limit_value", speedLimitValue));
    }

    /**
     * Company ids come first and dates last here; params keeps this argument order in the map.
     */
    public void loadTollDistanceSummary(String companyIds, String vehicleIds, Calendar from, Calendar to) {
        load("toll_distance_summary", TollDistanceItem.class,
                params("company_id", companyIds, "vehicle_id", vehicleIds, "from", from, "to", to));
    }

    /**
     * The date filter index is an int and so is always sent, while a null filter is dropped.
     */
    public void loadPoiSummary(Calendar from, Calendar to, String vehicleIds, int dateFilterIndex, String filter) {
        load("poi_summary", POISummaryItem.class, params("from", from, "to", to, "vehicle_id", vehicleIds,
                "date_filter", dateFilterIndex, "filter", filter));
    }

    public void loadTripSummary(Calendar from, Calendar to, String vehicleIds, String filter) {
        load("trip_summary", TripSummaryItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "filter", filter));
    }

    public void getDigitalPortFuelSummary(Calendar from, Calendar to, String vehicleIds, String filter) {
        load("digital_port_fuel_summary", DigitalPortFuelSummaryItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "filter", filter));
    }

    public void loadDigitalPortFuelDetail(HashMap<String, String> filterParams) {
        load("digital_port_fuel_detail", DigitalPortFuelDetailsItem.class, new LinkedHashMap<>(filterParams));
    }

    public void getFuelTripCostSummary(Calendar from, Calendar to, String vehicleIds, String imei, String option) {
        load("fuel_trip_cost_summary", FuelTripSummaryItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "imei", imei, "option", option));
    }

    public void loadFuelTripDetail(HashMap<String, String> filterParams) {
        load("fuel_trip_cost_detail", FuelTripDetailItem.class, new LinkedHashMap<>(filterParams));
    }

    public void getBatteryChargeDischargeSummary(Calendar from, Calendar to, String vehicleIds, String reportId) {
        load("battery_charge_discharge_summary", BatteryChargeDischargeSummaryItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "report_id", reportId));
    }

    public void loadBatteryChargeDischargeDetail(HashMap<String, String> filterParams) {
        load("battery_charge_discharge_detail", BatteryChargeDischargeDetailItem.class, new LinkedHashMap<>(filterParams));
    }

    public void getTripEVSummary(Calendar from, Calendar to, String vehicleIds, String reportId) {
        load("trip_ev_summary", TripEVSummaryItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "report_id", reportId));
    }

    public void loadTripEVDetail(HashMap<String, String> filterParams) {
        load("trip_ev_detail", TripEVDetailItem.class, new LinkedHashMap<>(filterParams));
    }

    public void loadFuelEconomySummary(Calendar from, Calendar to, String vehicleIds, String filter) {
        load("fuel_economy_summary", FuelEconomySummaryItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "filter", filter));
    }

    public void loadFuelEconomyDetail(HashMap<String, String> filterParams) {
        load("fuel_economy_detail", FuelEconomyDetailItem.class, new LinkedHashMap<>(filterParams));
    }

    public void loadObjectJobSummary(Calendar from, Calendar to, String vehicleIds) {
        load("object_job_summary", ObjectJobSummaryItem.class, params("from", from, "to", to, "vehicle_id", vehicleIds));
    }

    public void loadObjectJobDetail(HashMap<String, String> filterParams) {
        load("object_job_detail", ObjectJobDetailItem.class, new LinkedHashMap<>(filterParams));
    }

    public void loadTodayJobDetail(String pId) {
        load("today_job_detail", TodayJobStatusDetailItem.class, params("p_id", pId));
    }

    public void loadTodaysJobStatus(Calendar from, Calendar to) {
        load("todays_job_status", TodaysJobSummaryItem.class, params("from", from, "to", to));
    }

    /**
     * filter_type is always sent; filter is dropped when it is null.
     */
    public void loadTireStatus(String companyId, String branchId, int filterType, String filter) {
        load("tire_status", TireStatusItem.class, params("company_id", companyId, "branch_id", branchId,
                "filter_type", filterType, "filter", filter));
    }

    public void loadTireStatusNew(String companyId, String branchId, int filterType, int filterSubType) {
        load("tire_status_new", TireStatusNewItem.class, params("company_id", companyId, "branch_id", branchId,
                "filter_type", filterType, "filter_sub_type", filterSubType));
    }

    public void getVehicleTireSummary(String companyIds, String branchIds, String vehicleIds) {
        load("vehicle_tire_summary", VehicleTireAllocationTireSummaryModel.class,
                params("company_id", companyIds, "branch_id", branchIds, "vehicle_id", vehicleIds));
    }

    public void fetchAdasDmsObjectSummary(Calendar from, Calendar to, String vehicleIds, String filter) {
        load("adas_dms_object_summary", AdasDmsObjectSummaryItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleIds, "filter", filter));
    }

    /**
     * Uses the same row type as the object summary, asked for by driver ids instead of vehicle
     * ids.
     */
    public void fetchAdasDmsDriverSummary(Calendar from, Calendar to, String driverIds, String filter) {
        load("adas_dms_driver_summary", AdasDmsObjectSummaryItem.class,
                params("from", from, "to", to, "driver_id", driverIds, "filter", filter));
    }

    public void fetchDriverDetail(Calendar from, Calendar to, String entityId, String dateRange, String vehicleIds) {
        load("adas_dms_driver_detail", AdasDmsObjectDetailItem.class, params("from", from, "to", to,
                "entity_id", entityId, "date_range", dateRange, "vehicle_id", vehicleIds));
    }

    public void fetchObjectDetail(Calendar from, Calendar to, int vehicleId, String eventType, String entityId) {
        load("adas_dms_object_detail", AdasDmsObjectDetailItem.class, params("from", from, "to", to,
                "vehicle_id", vehicleId, "event_type", eventType, "entity_id", entityId));
    }

    /**
     * The status ids go out under the name "status".
     */
    public void getReminderStatusReport(String vehicleId, String maintenanceId, String statusIds) {
        load("reminder_status", ReminderStatusReportItem.class,
                params("vehicle_id", vehicleId, "maintenance_id", maintenanceId, "status", statusIds));
    }

    public void loadAcknowledgementHistoryDetail(int vehicleId, Calendar from, Calendar to, int datePosition) {
        load("acknowledgement_history_detail", AcknowledgementHistoryDetailItem.class,
                params("vehicle_id", vehicleId, "from", from, "to", to, "date_position", datePosition));
    }

    // The detail screens that no summary opens (base location, geofence to geofence, address wise, idle,
    // inactive, loading/unloading, lock/unlock, daily temperature).
    public void getBaseLocationTripDetail(int vehicleId, Calendar from, Calendar to, String entityId) {
        load("base_location_trip_detail", BaseLocationTripDetailItem.class,
                params("vehicle_id", vehicleId, "from", from, "to", to, "entity_id", entityId));
    }

    /**
     * Same merge order as the driver alert detail: filterParams come last and override any fixed
     * key they share.
     */
    public void getGeofenceToGeofenceDetail(int vehicleId, Calendar from, Calendar to, HashMap<String, String> filterParams) {
        Map<String, Object> params = params("vehicle_id", vehicleId, "from", from, "to", to);
        params.putAll(filterParams);
        load("geofence_to_geofence_detail", GeofenceToGeofenceDetailItem.class, params);
    }

    public void getAddressWiseDetail(int addressTypeId, Calendar from, Calendar to, HashMap<String, String> filterParams) {
        Map<String, Object> params = params("address_type_id", addressTypeId, "from", from, "to", to);
        params.putAll(filterParams);
        load("address_wise_detail", AddressWiseDetailItem.class, params);
    }

    public void fetchIdleReport(Calendar from, Calendar to, int vehicleId, String sortOrder) {
        load("idle_detail", IdleDetailItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleId, "sort_order", sortOrder));
    }

    public void fetchInactiveReport(Calendar from, Calendar to, int vehicleId, String sortOrder) {
        load("inactive_detail", InactiveDetailItem.class,
                params("from", from, "to", to, "vehicle_id", vehicleId, "sort_order", sortOrder));
    }

    public void loadLoadingUnloadingDetail(HashMap<String, String> filterParams) {
        load("loading_unloading_detail", LoadingUnloadingDetailItem.class, new LinkedHashMap<>(filterParams));
    }

    public void loadLockUnlockDetail(HashMap<String, String> filterParams) {
        load("lock_unlock_detail", LockUnlockDetailItem.class, new LinkedHashMap<>(filterParams));
    }

    public void loadTemperatureDetail(Calendar from, Calendar to, String entityId) {
        // The entity id, not a vehicle id, selects what the daily rows belong to.
        load("temperature_daily_detail", TemperatureDailyDetailItem.class,
                params("from", from, "to", to, "entity_id", entityId));
    }

    public void loadTravelDetail(HashMap<String, String> filterParams) {
        load("travel_detail", TravelDetailItem.class, new LinkedHashMap<>(filterParams));
    }

    public void loadPoiDetail(HashMap<String, String> filterParams) {
        load("poi_detail", PoiDetailItem.class, new LinkedHashMap<>(filterParams));
    }

    public void loadTripDetail(HashMap<String, String> filterParams) {
        load("trip_detail", TripDetailItem.class, new LinkedHashMap<>(filterParams));
    }

    public void loadAnalogDataDetail(HashMap<String, String> filterParams) {
        load("analog_detail", AnalogDataDetailItem.class, new LinkedHashMap<>(filterParams));
    }

    public void loadTollDistanceDetail(HashMap<String, String> filterParams) {
        load("toll_distance_detail", TollDistanceDetailItem.class, new LinkedHashMap<>(filterParams));
    }

    public void loadOverSpeedDetail(HashMap<String, String> filterParams) {
        load("over_speed_detail", OverSpeedDetailItem.class, new LinkedHashMap<>(filterParams));
    }

    /**
     * Sends only the vehicle id, with no date range.
     */
    public void loadTireEvents(int vehicleId) {
        load("tire_events", TireEventItem.class, params("vehicle_id", vehicleId));
    }

    // The detail screens that no summary opens (AC misuse, ADAS, digital port, driver job, eco-driving,
    // object efficiency, geofence visits).
    /** The detail result, for the screens that observe it under this name. */
    public LiveData<Resource<ArrayList<Object>>> getDetailData() {
        // Returns the same LiveData as getResult, so detail and summary observers of one view
        // model see each other's answers.
        return result;
    }

    public void fetchAcMisusedDetail(int vehicleId, Calendar from, Calendar to, String dateRange, String basedOn,
            String duration) {
        // The duration argument goes out under the name min_duration.
        load("ac_misused_detail", AcMisusedDetailItem.class, params("vehicle_id", vehicleId, "from", from, "to", to,
                "date_range", dateRange, "based_on", basedOn, "min_duration", duration));
    }

    /** A driver's ADAS events, handed over as one ADASDetailModel. */
    public void fetchDetail(String pId, String dateRange) {
        // Rows are parsed as AdasEventDetail and then wrapped, so the Resource in result holds one
        // ADASDetailModel, not a list, and observers have to cast the data to it.
        loadWrapped("adas_detail", ADASDetailModel.AdasEventDetail.class, params("p_id", pId, "date_range", dateRange),
                rows -> new ADASDetailModel(castRows(rows)));
    }

    public void loadDigitalPortDetail(int vehicleId, String portNo, Calendar from, Calendar to,
            HashMap<String, String> extraParams) {
        Map<String, Object> params = params("vehicle_id", vehicleId, "port_no", portNo, "from", from, "to", to);
        params.putAll(extraParams);
        load("digital_port_detail", DigitalPortDetailItem.class, params);
    }

    public void loadDriverJobDetail(String driverPid) {
        load("driver_job_detail", DriverJobDetailItem.class, params("driver_pid", driverPid));
    }

    /** A driver's eco-driving events, handed over as one EcoDrivingDetailItem. */
    public void loadEcoDrivingDetail(String pId, HashMap<String, String> filterParams) {
        // Here filterParams are copied first and p_id is put after, so the p_id argument wins over
        // any p_id in the map, the opposite of the merges above.
        Map<String, Object> params = new LinkedHashMap<>(filterParams);
        params.put("p_id", pId);
        loadWrapped("eco_driving_detail", EcoDrivingDetailItem.EcoDrivingDetail.class, params,
                rows -> new EcoDrivingDetailItem(castRows(rows)));
    }

    public void loadObjectEfficiencyDetail(Calendar from, String vehicleId, Calendar to) {
        // The arguments come as from, vehicle id, to, and the map keeps that order.
        load("object_efficiency_detail", ObjectEfficiencyDetailItem.class,
                params("from", from, "vehicle_id", vehicleId, "to", to));
    }

    public void loadGeofenceDetail(Calendar from, Calendar to, int vehicleId, int geofenceId,
            HashMap<String, String> filterParams) {
        Map<String, Object> params = params("from", from, "to", to, "vehicle_id", vehicleId, "geofence_id", geofenceId);
        params.putAll(filterParams);
        load("geofence_detail", GeofenceReportDetailItem.class, params);
    }

    @SuppressWarnings("unchecked")
    private static <R> ArrayList<R> castRows(ArrayList<Object> rows) {
        // Casts through ArrayList<?> without copying: the returned list is the same object and no
        // element is checked, so a wrong row type shows only when an element is read.
        return (ArrayList<R>) (ArrayList<?>) rows;
    }

    /** The report's rows, posted inside the one object the screen reads them from. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void loadWrapped(String report, Class<?> rowType, Map<String, Object> params,
            io.reactivex.functions.Function<ArrayList<Object>, Object> wrap) {
        Gson gson = new Gson();
        subscribe(SessionManager.getApiService(VTSApplication.getInstance()).getReport(report, params),
                (MutableLiveData) result, data -> {
                    ArrayList<Object> rows = new ArrayList<>();
                    // Each array element is parsed with rowType before wrap sees the whole list.
                    for (JsonElement row : data.getAsJsonArray()) {
                        rows.add(gson.fromJson(row, rowType));
                    }
                    return wrap.apply(rows);
                });
    }

    /** The chart's answer is one report item that holds its rows. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void getLoadChartData(int vehicleId, int dataIntervalId, Calendar from, Calendar to, String timeZone) {
        // The whole data element is parsed as one LoadChartReportItem, not row by row, and posted
        // into result through the same raw cast.
        subscribe(SessionManager.getApiService(VTSApplication.getInstance()).getReport("load_chart", params("vehicle_id",
                vehicleId, "data_interval_id", dataIntervalId, "from", from, "to", to, "time_zone", timeZone)),
                (MutableLiveData) result, data -> new Gson().fromJson(data, LoadChartReportItem.class));
    }

    // ---- Reports IV: e-lock status, job summary and its detail screens, job and job fuel detail, system log,
    // object status.

    /** An empty vehicle number asks for every vehicle's locks. */
    public void getCyviLixSummary(String vehicleNo, Calendar from, Calendar to, String status) {
        // An empty vehicleNo becomes null and params drops it, so the request carries no
        // vehicle_no; a null vehicleNo throws a NullPointerException at isEmpty.
        load("cyvilix_summary", CyviLixItem.class, params("vehicle_no", vehicleNo.isEmpty() ? null : vehicleNo,
                "from", from, "to", to, "status", status));
    }

    public void getJobSummaryWaste(String companyIds, String branchIds, String townIds, String zoneIds, String wardIds,
            Calendar from, Calendar to) {
        // Each id list is sent as the caller's string, and a null list is left out.
        load("job_summary_waste", JobSummaryWasteItem.class, params("company_id", companyIds, "branch_id", branchIds,
                "town_id", townIds, "zone_id", zoneIds, "ward_id", wardIds, "from", from, "to", to));
    }

    /** The rounds of the waste job of the id. */
    public void loadJobWasteDetail(String entityId) {
        // The entity id goes out under the name job_id.
        load("job_waste_detail", JobDetailSummaryItem.class, params("job_id", entityId));
    }

    /** The check points of the round of the id. */
    public void loadCheckPointStatus(String entityId) {
        load("check_point_status", TodaysJobDetailItem.class, params("entity_id", entityId));
    }

    public void loadJobDetail(HashMap<String, String> filterParams) {
        load("job_detail", JobSummaryDetailItem.class, new LinkedHashMap<>(filterParams));
    }

    public void loadJobFuelDetail(HashMap<String, String> filterParams) {
        load("job_fuel_detail", JobFuelDetailItem.class, new LinkedHashMap<>(filterParams));
    }

    /** No vehicle ids (null) ask for every vehicle's log. */
    public void getSystemLog(String vehicleIds, String status) {
        load("system_log", SystemLogReportItem.class, params("vehicle_id", vehicleIds, "status", status));
    }

    /** The codes "all" and the vehicle ids "0" put no bound on the status, the time in it or the vehicles. */
    public void fetchDashboard(String statusCode, String sinceCode, String vehicleIds) {
        // Each match-everything code becomes null and so is left out: fetchDashboard("all", "all",
        // "0") sends an empty map, while a status of "2" with the other two unchanged sends only
        // status=2.
        load("object_status", ObjectStatusItem.class, params("status", "all".equals(statusCode) ? null : statusCode,
                "since", "all".equals(sinceCode) ? null : sinceCode, "vehicle_id", "0".equals(vehicleIds) ? null : vehicleIds));
    }

    public static String format(Calendar calendar) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; Locale.US keeps
        // the digits ASCII. It prints in the default time zone, not in the calendar's own zone.
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(calendar.getTime());
    }

    /** The request parameters from name-value pairs; dates are formatted and null values left out. */
    private static Map<String, Object> params(Object... namesAndValues) {
        // A LinkedHashMap keeps the pairs in argument order.
        Map<String, Object> params = new LinkedHashMap<>();
        // Reads index i as the name and i + 1 as its value; an odd count of arguments throws
        // ArrayIndexOutOfBoundsException at the last name, and a name that is not a String throws
        // ClassCastException.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            Object value = namesAndValues[i + 1];
            if (value != null) {
                // For example params("from", cal, "filter", null, "vehicle_id", 7) gives
                // {from=formatted date, vehicle_id=7}, and the Integer stays an Integer.
                params.put((String) namesAndValues[i], value instanceof Calendar ? format((Calendar) value) : value);
            }
        }
        return params;
    }

    /**
     * Each element becomes an instance of rowType, and the rows are posted as a plain
     * ArrayList<Object> that screens cast back.
     */
    private void load(String report, Class<?> rowType, Map<String, Object> params) {
        Gson gson = new Gson();
        subscribe(SessionManager.getApiService(VTSApplication.getInstance()).getReport(report, params), result, data -> {
            ArrayList<Object> rows = new ArrayList<>();
            // Null data gives a success with no rows. A data element that is not a JSON array
            // makes getAsJsonArray throw, and RxJava passes that to the error consumer, which
            // posts DataResultError.
            if (data != null) {
                for (JsonElement row : data.getAsJsonArray()) {
                    rows.add(gson.fromJson(row, rowType));
                }
            }
            return rows;
        });
    }

    /**
     * The request runs on the io scheduler and the answer on the main thread, so convert, Gson
     * parsing included, and setValue both run on the main thread, which setValue requires.
     */
    private <D, R> void subscribe(Observable<ApiResponse<D>> call, MutableLiveData<Resource<R>> target,
            io.reactivex.functions.Function<D, R> convert) {
        disposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> target.setValue(response.isSuccess()
                                ? new Resource.DataResultSuccess<>(convert.apply(response.getData()))
                                : new Resource.DataResultError<>(new IllegalStateException(String.valueOf(response.getMessage())))),
                        error -> target.setValue(new Resource.DataResultError<>(
                                error instanceof Exception ? (Exception) error : new Exception(error)))));
    }

    @Override
    protected void onCleared() {
        // clear disposes every pending call so that no answer is set after the view model is gone;
        // unlike dispose, clear leaves the container usable.
        disposables.clear();
    }
}
