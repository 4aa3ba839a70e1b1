/*
 * Declares each server endpoint as a Retrofit method, and every one is a form-encoded POST, so
 * arguments travel as name=value pairs in the request body. Two calling styles sit side by side:
 * methods returning an RxJava Observable send nothing until subscribed and send a fresh request on
 * each subscription, while suspend methods run inside a coroutine and return the parsed body once
 * the reply arrives. Every reply except login's comes wrapped in ApiResponse, which
 * ReminderViewModel.post checks with isSuccess before reading the data. The admin, reseller and
 * company paths are declared twice, once in each style, with the same path but different argument
 * forms.
 */
package app.network

import api.ApiResponse
import api.LoginResponseData
import com.google.gson.JsonObject
import io.reactivex.Observable
import response.LoginServerResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import com.google.gson.JsonElement
import welratec.trakzee.models.FilterItem
import welratec.trakzee.models.Header
import welratec.trakzee.models.AddEditObjectItem
import welratec.trakzee.models.AdminItem
import welratec.trakzee.models.BranchItem
import welratec.trakzee.models.CompanyDataItem
import welratec.trakzee.models.DefaultItem
import welratec.trakzee.models.DeviceTimezoneItem
import welratec.trakzee.models.DeviceTypeItem
import welratec.trakzee.models.FuelSensorDropDownItem
import welratec.trakzee.models.InventoryIMEIData
import welratec.trakzee.models.PortSpecificationItem
import welratec.trakzee.models.RegistrationItem
import welratec.trakzee.models.ResellerItem
import welratec.trakzee.models.SignUpItem
import welratec.trakzee.models.StatusOfGPSModel
import welratec.trakzee.models.SubResellerItem
import welratec.trakzee.models.UnitItem
import welratec.trakzee.models.WidgetRightItem
import welratec.trakzee.models.JobDetailItem
import welratec.trakzee.models.PlaybackSettingItem
import welratec.trakzee.models.TripWisePlaybackItem

/**
 * The tracking platform's API, relative to the stored server address.
 */
interface ApiService {
    @FormUrlEncoded
    @POST("login")
    fun login(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<LoginResponseData>

    @FormUrlEncoded
    @POST("widget_rights")
    fun getWidgetRights(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<WidgetRightItem>>>

    /**
     * Uses the ApiResponse wrapper like the rest, but its data is parsed as LoginServerResponse,
     * not the LoginResponseData that login returns.
     */
    @FormUrlEncoded
    @POST("forgot_password")
    fun forgotPassword(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<LoginServerResponse>>

    /**
     * Header rows come back as a typed list, whereas getReport below hands its data back as a raw
     * JsonElement.
     */
    @FormUrlEncoded
    @POST("report_headers")
    fun getReportHeaders(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<Header>>>

    /**
     * The name fills the {name} segment and Retrofit URL-encodes it, so ReminderViewModel's
     * getReport("reminder_status", ...) posts to reports/reminder_status, and a slash inside a
     * name would be escaped rather than add a path level.
     */
    @FormUrlEncoded
    @POST("reports/{name}")
    fun getReport(@Path("name") name: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<JsonElement>>

    /**
     * Companies, branches, vehicles, geofences and device types all come back as FilterItem lists,
     * so each of these results has the same element type.
     */
    @FormUrlEncoded
    @POST("companies")
    fun getCompanies(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<FilterItem>>>

    @FormUrlEncoded
    @POST("branches")
    fun getBranches(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<FilterItem>>>

    /**
     * ReminderViewModel.fetchVehicles posts only user_id here, and the ids of the FilterItems
     * picked from this list are what saveReminder joins with commas into its vehicle_id field.
     */
    @FormUrlEncoded
    @POST("vehicles")
    fun getVehicles(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<FilterItem>>>
    @FormUrlEncoded
    @POST("geofences")
    fun getGeofences(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<FilterItem>>>

    @FormUrlEncoded
    @POST("drivers")
    fun getDriverList(@Field("user_id") userId: Int, @Field("company_id") companyIds: String?,
                      @Field("branch_id") branchIds: String?): Observable<ApiResponse<welratec.trakzee.models.DriverItem>>

    /**
     * Device types here are FilterItems; getGpsDeviceModelData, on its own path, returns
     * DeviceTypeItem rows.
     */
    @FormUrlEncoded
    @POST("device_types")
    fun getDeviceTypes(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<FilterItem>>>

    @FormUrlEncoded
    @POST("register_user")
    suspend fun registerUser(
        @Field("user_id") userId: Int,
        @Field("imei_no") imeiNo: Long,
        @Field("admin_entity_id") adminEntityId: Int,
        @Field("reseller_entity_id") resellerEntityId: Int,
        @Field("object_name") objectName: String,
        @Field("name") name: String,
        @Field("user_name") userName: String,
        @Field("password") password: String,
        @Field("mobile") mobile: String,
        @Field("country") country: String?,
        @Field("state") state: String?,
        @Field("zone_name") zoneName: String?,
        @Field("sim_card") simCard: String?,
        @Field("gps_device_model_id") gpsDeviceModelId: Int
    ): ApiResponse<RegistrationItem>

    /**
     * The reply's data stays an untyped JsonObject, so no model class describes its keys.
     */
    @FormUrlEncoded
    @POST("help_video")
    suspend fun getHelpVideoData(
        @Field("user_company_id") companyId: Int,
        @Field("menu_id") menuId: Int,
        @Field("screen_id") screenId: Int,
        @Field("language") language: String
    ): ApiResponse<JsonObject>

    @FormUrlEncoded
    @POST("device_timezone")
    suspend fun getDeviceTimezone(@Field("user_company_id") companyId: Int): ApiResponse<ArrayList<DeviceTimezoneItem>>

    @FormUrlEncoded
    @POST("unit_data")
    suspend fun getUnitData(@Field("user_company_id") companyId: Int): ApiResponse<UnitItem>

    /**
     * Ids from the reseller chain are sent as String fields, while the company id in the calls
     * around it is an Int.
     */
    @FormUrlEncoded
    @POST("sub_reseller_imei_device")
    suspend fun getSubResellerImeiDeviceData(@Field("sub_reseller_id") subResellerId: String): ApiResponse<InventoryIMEIData>

    @FormUrlEncoded
    @POST("mobi_gps_imei_number")
    suspend fun getMobiGpsImeiNumber(@Field("user_company_id") companyId: Int): ApiResponse<JsonObject>

    /**
     * Same admin path as getAdmins further down; this one is the suspend form with a fixed company
     * field.
     */
    @FormUrlEncoded
    @POST("admin")
    suspend fun getAdminData(@Field("user_company_id") companyId: Int): ApiResponse<ArrayList<AdminItem>>

    @FormUrlEncoded
    @POST("reseller")
    suspend fun getResellerData(
        @Field("user_company_id") companyId: Int,
        @Field("admin_id") adminId: String
    ): ApiResponse<ArrayList<ResellerItem>>

    /**
     * Takes both the admin id and the reseller id, one step deeper than getResellerData, which
     * takes only the admin id.
     */
    @FormUrlEncoded
    @POST("sub_reseller")
    suspend fun getSubResellerData(
        @Field("user_company_id") companyId: Int,
        @Field("admin_id") adminId: String,
        @Field("reseller_id") resellerId: String
    ): ApiResponse<ArrayList<SubResellerItem>>

    /**
     * The Kotlin parameter userCompanyId fills the user_company_id field. Same company path as
     * getCompanyList, which takes a free map and returns an Observable.
     */
    @FormUrlEncoded
    @POST("company")
    suspend fun getCompanyData(
        @Field("user_company_id") userCompanyId: Int,
        @Field("reseller_id") resellerId: String,
        @Field("sub_reseller_id") subResellerId: String
    ): ApiResponse<ArrayList<CompanyDataItem>>

    /**
     * The branch call's company_id is a String, separate from the Int user_company_id sent beside
     * it.
     */
    @FormUrlEncoded
    @POST("branch")
    suspend fun getBranchData(
        @Field("user_company_id") userCompanyId: Int,
        @Field("company_id") companyId: String
    ): ApiResponse<ArrayList<BranchItem>>

    /**
     * A suspend call that still takes a free map, so the same null-value rule as for the
     * Observable map calls applies.
     */
    @FormUrlEncoded
    @POST("object_document_type")
    suspend fun getObjectDocumentType(@FieldMap body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<ArrayList<DefaultItem>>

    @FormUrlEncoded
    @POST("gps_device_model")
    suspend fun getGpsDeviceModelData(
        @Field("user_company_id") companyId: Int,
        @Field("reseller_id") resellerId: String,
        @Field("sub_reseller_id") subResellerId: String
    ): ApiResponse<ArrayList<DeviceTypeItem>>

    @FormUrlEncoded
    @POST("port_specification")
    suspend fun getPortSpecification(
        @Field("user_company_id") companyId: Int,
        @Field("device_type_id") deviceTypeId: String
    ): ApiResponse<ArrayList<PortSpecificationItem>>

    @FormUrlEncoded
    @POST("status_of_gps_model_command")
    suspend fun getStatusOfGpsModelCommand(@Field("gps_device_model_id") gpsDeviceModelId: String): ApiResponse<StatusOfGPSModel>

    @FormUrlEncoded
    @POST("object_detail")
    suspend fun getObjectDetailData(
        @Field("user_company_id") companyId: Int,
        @Field("object_id") objectId: Int
    ): ApiResponse<AddEditObjectItem>

    @FormUrlEncoded
    @POST("fuel_sensor_drop_down")
    suspend fun getFuelSensorDropDownData(@FieldMap body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<FuelSensorDropDownItem>

    @FormUrlEncoded
    @POST("validate_fuel_formula")
    suspend fun validateFuelFormula(@FieldMap body: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<JsonObject>

    /**
     * The IMEI is a Long here too, sent as its decimal digits, checked against the given
     * sub-reseller.
     */
    @FormUrlEncoded
    @POST("check_inventory_imei")
    suspend fun checkInventoryImeiAvailability(
        @Field("imei_number") imeiNumber: Long,
        @Field("sub_reseller_id") subResellerId: String
    ): ApiResponse<SignUpItem>

    /**
     * The whole object is sent as one text field, object_data, and the caller builds that string.
     * The reply stays an untyped JsonObject.
     */
    @FormUrlEncoded
    @POST("add_edit_object")
    suspend fun addEditObjectData(
        @Field("user_company_id") companyId: Int,
        @Field("object_data") objectData: String
    ): ApiResponse<JsonObject>

    /**
     * The playback calls return typed data, except save_setting, whose reply data is a raw
     * JsonElement.
     */
    @FormUrlEncoded
    @POST("playback/trip_wise")
    fun getTripWisePlayback(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<TripWisePlaybackItem>>>

    @FormUrlEncoded
    @POST("playback/job_detail")
    fun getJobDetail(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<JobDetailItem>>

    @FormUrlEncoded
    @POST("playback/setting")
    fun getPlaybackSetting(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<PlaybackSettingItem>>

    @FormUrlEncoded
    @POST("playback/save_setting")
    fun savePlaybackSetting(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<JsonElement>>

    /**
     * ReminderViewModel.fetchAcknowledgeData sends the reminder id, its vehicle_id and a date
     * string, and its acknowledgeData LiveData receives the result as a ReminderStatusAckItem.
     */
    @FormUrlEncoded
    @POST("reminder/acknowledge_data")
    fun getAcknowledgeData(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<welratec.trakzee.models.ReminderStatusAckItem>>

    /**
     * ReminderViewModel.acknowledgeReminder sends id, a last_acknowledge_date formatted in the
     * session's date pattern (yyyy-MM-dd unless another is stored), and the item's distance and
     * hour.
     */
    @FormUrlEncoded
    @POST("reminder/acknowledge")
    fun acknowledgeReminder(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<JsonElement>>

    /**
     * ReminderViewModel.saveReminder sends id 0 for a new reminder and the edited reminder's id in
     * edit mode, with the vehicle ids joined by commas, so three vehicles 4, 7 and 9 go as
     * "4,7,9".
     */
    @FormUrlEncoded
    @POST("reminder/save")
    fun saveReminder(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<JsonElement>>

    /**
     * Only user_id is sent; the options come back as FilterItems.
     */
    @FormUrlEncoded
    @POST("reminder/options")
    fun getReminderOptions(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<FilterItem>>>

    // --- Payments and VOR (PaymentViewModel, InvoiceFilterDialog, VorVehicleActivity, PlaceOrderActivity) ---
    @FormUrlEncoded
    @POST("payments")
    fun getPayments(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<welratec.trakzee.models.PaymentItem>>>

    /**
     * Same admin path as getAdminData, but the caller picks the fields and gets a list instead of
     * an ArrayList from a suspend call.
     */
    @FormUrlEncoded
    @POST("admin")
    fun getAdmins(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<AdminItem>>>

    @FormUrlEncoded
    @POST("reseller")
    fun getResellers(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<ResellerItem>>>

    @FormUrlEncoded
    @POST("company")
    fun getCompanyList(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<CompanyDataItem>>>

    @FormUrlEncoded
    @POST("vor/vehicles")
    fun getVorVehicles(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>):
        Observable<ApiResponse<ArrayList<welratec.trakzee.models.VorDashboardAndVehicleModel.VehicleDataEntity>>>

    /**
     * The reply data is typed Any, so its content reaches the caller without a model class.
     */
    @FormUrlEncoded
    @POST("vor/place_order")
    fun placeOrder(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Any>>
    // The dashboard screens: DTC vehicles, today's vehicles, OBD parameters and eye-beacon readings.
    @FormUrlEncoded
    @POST("dashboard/dtc_data")
    fun getDtcData(@Field("user_id") userId: Int, @Field("health_type") healthType: String?): Observable<ApiResponse<welratec.trakzee.models.DtcVehicleItem>>

    @FormUrlEncoded
    @POST("dashboard/vehicle_today")
    fun getVehicleTodayActivity(@Field("user_id") userId: Int): Observable<ApiResponse<welratec.trakzee.models.VehicleTodayActivityItem>>

    /**
     * Health issues are read through a free map, and obd/update_codes below sends its changes the
     * same way, with a raw JsonElement reply.
     */
    @FormUrlEncoded
    @POST("obd/health_issues")
    fun getHealthIssues(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<welratec.trakzee.models.HealthIssueItem>>

    @FormUrlEncoded
    @POST("obd/update_codes")
    fun updateObdCodes(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<JsonElement>>

    /**
     * Here the IMEI is a String field, unlike the Long IMEI fields of the registration and
     * inventory calls.
     */
    @FormUrlEncoded
    @POST("eye_beacon/live_data")
    fun getEyeBeaconLiveData(@Field("vehicle_id") vehicleId: Int, @Field("imei_no") imeiNo: String): Observable<ApiResponse<welratec.trakzee.models.EyeBeaconListItem>>
    // ---- Report screens on app.playback.BaseActivity: debit, schedule command, temperature, rent
    // and vehicle utilization.
    @FormUrlEncoded
    @POST("debit/detail")
    fun getDebitDetail(@Field("user_id") userId: Int, @Field("from") from: String,
                       @Field("to") to: String): Observable<ApiResponse<ArrayList<welratec.trakzee.models.DebitDetailItem>>>

    /**
     * The history takes a from/to range as plain strings, and their format is the caller's to
     * choose.
     */
    @FormUrlEncoded
    @POST("schedule_command/history")
    fun getScheduleCommandHistory(@Field("user_id") userId: Int, @Field("schedule_command_id") scheduleCommandId: Int,
                                  @Field("from") from: String, @Field("to") to: String
    ): Observable<ApiResponse<ArrayList<welratec.trakzee.models.ScheduleCommandHistoryItem>>>

    @FormUrlEncoded
    @POST("schedule_command/conditions")
    fun getScheduleCommandConditions(@Field("user_id") userId: Int, @Field("schedule_command_id") scheduleCommandId: Int
    ): Observable<ApiResponse<ArrayList<welratec.trakzee.models.AddConditionItem>>>

    /**
     * The detail and its summary below take the same seven fields and differ only in path and row
     * type; customer_id is the value that SessionHelper.getCustomerId gives, which is the user id.
     */
    @FormUrlEncoded
    @POST("temperature/detail")
    fun getTemperatureDetail(@Field("customer_id") customerId: Int, @Field("from") from: String, @Field("to") to: String,
                             @Field("vehicle_id") vehicleId: String, @Field("port_id") portId: Int,
                             @Field("report_status") reportStatus: String, @Field("report_parameter") reportParameter: String
    ): Observable<ApiResponse<ArrayList<welratec.trakzee.models.MasterTemperatureDetailItem>>>

    @FormUrlEncoded
    @POST("temperature/detail_summary")
    fun getTemperatureDetailSummary(@Field("customer_id") customerId: Int, @Field("from") from: String, @Field("to") to: String,
                                    @Field("vehicle_id") vehicleId: String, @Field("port_id") portId: Int,
                                    @Field("report_status") reportStatus: String, @Field("report_parameter") reportParameter: String
    ): Observable<ApiResponse<ArrayList<welratec.trakzee.models.MasterTemperatureDetailSummaryItem>>>

    /**
     * The Kotlin parameters startDate and endDate fill the form fields from and to.
     */
    @FormUrlEncoded
    @POST("vor/rent_detail")
    fun rentDetail(@Field("user_id") userId: Int, @Field("rent_id") rentId: Int, @Field("vehicle_id") vehicleId: Int,
                   @Field("from") startDate: String, @Field("to") endDate: String, @Field("filter_type") filterType: String,
                   @Field("language") language: String): Observable<ApiResponse<model.RentDetailRow>>

    /**
     * No vehicle_id is sent: the rows are chosen by rent, vehicle type and speed over the from/to
     * range.
     */
    @FormUrlEncoded
    @POST("vor/vehicle_utilization")
    fun vehicleUtilization(@Field("user_id") userId: Int, @Field("rent_id") rentId: Int, @Field("vehicle_type") vehicleType: Int,
                           @Field("vehicle_speed") vehicleSpeed: Int, @Field("from") from: String, @Field("to") to: String,
                           @Field("filter_type") filterType: String, @Field("language") language: String
    ): Observable<ApiResponse<model.VehicleUtilizationRow>>
}
