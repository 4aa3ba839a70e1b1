/*
 * Loads the lookup lists and object details that an add/edit-object screen needs, and submits the
 * finished object, with each server result held in its own LiveData holder. Every fetch method
 * launches a coroutine in viewModelScope and calls one repository method, passing ids from
 * preferences or from the caller. It then stores either the converted response or a
 * DataResultError that wraps the caught exception. The spinner helpers read those holders back and
 * turn a successful payload into SpinnerItem lists. The admin, reseller, sub-reseller, company and
 * branch fetches form a chain in which each takes ids picked from the lists before it, and the
 * device-model, port-specification and GPS-status fetches chain the same way.
 */
package app.addobject

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.network.Resource
import base.toResource
import common.Constants
import kotlinx.coroutines.launch
import welratec.trakzee.models.AddEditObjectItem
import welratec.trakzee.models.AdminItem
import welratec.trakzee.models.BranchItem
import welratec.trakzee.models.CompanyDataItem
import welratec.trakzee.models.DefaultItem
import welratec.trakzee.models.DeviceTimezoneItem
import welratec.trakzee.models.DeviceTypeItem
import welratec.trakzee.models.FuelCalibration
import welratec.trakzee.models.FuelSensorDropDownItem
import welratec.trakzee.models.InventoryIMEIData
import welratec.trakzee.models.PortSpecification
import welratec.trakzee.models.PortSpecificationItem
import welratec.trakzee.models.ResellerItem
import welratec.trakzee.models.SignUpItem
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.models.StatusOfGPSModel
import welratec.trakzee.models.SubAccountModel
import welratec.trakzee.models.SubResellerItem
import welratec.trakzee.models.UnitItem
import com.google.gson.JsonObject
import network.MapBuilder

/**
 * repository and preferenceHelper are not declared here, so they come from BaseViewModel; every
 * fetch below depends on both.
 */
class AddObjectViewModel : BaseViewModel() {

    /**
     * Each holder starts with no value, so an observer receives nothing until the matching fetch
     * has finished.
     */
    val helpVideo = MutableLiveData<Resource<JsonObject?>>()
    val deviceTimezone = MutableLiveData<Resource<ArrayList<DeviceTimezoneItem>?>>()
    val unit = MutableLiveData<Resource<UnitItem?>>()
    val admin = MutableLiveData<Resource<ArrayList<AdminItem>?>>()
    val reseller = MutableLiveData<Resource<ArrayList<ResellerItem>?>>()
    val subReseller = MutableLiveData<Resource<ArrayList<SubResellerItem>?>>()
    val inventoryImei = MutableLiveData<Resource<InventoryIMEIData?>>()
    val companyData = MutableLiveData<Resource<ArrayList<CompanyDataItem>?>>()
    val branch = MutableLiveData<Resource<ArrayList<BranchItem>?>>()
    /**
     * Nothing in this class writes to this holder, and being private it cannot be observed from
     * outside.
     */
    private val subAccount = MutableLiveData<Resource<ArrayList<SubAccountModel>?>>()
    val deviceType = MutableLiveData<Resource<ArrayList<DeviceTypeItem>?>>()
    val mobiGpsImeiNumber = MutableLiveData<Resource<JsonObject?>>()
    val portSpecificationList = MutableLiveData<Resource<ArrayList<PortSpecificationItem>?>>()
    val defaultItem = MutableLiveData<Resource<ArrayList<DefaultItem>?>>()
    val signUp = MutableLiveData<Resource<SignUpItem?>>()
    val statusOfGps = MutableLiveData<Resource<StatusOfGPSModel?>>()
    val addEditObjectResult = MutableLiveData<Resource<AddEditObjectItem?>>()

    val addEditObjectData = MutableLiveData<Resource<JsonObject?>>()
    val fuelSensorDropDown = MutableLiveData<Resource<FuelSensorDropDownItem?>>()
    val formulaValidation = MutableLiveData<Resource<JsonObject?>>()
    /**
     * Kept on the view model rather than on the screen, so the object being edited outlives screen
     * recreation; no method here reads or replaces it.
     */
    var objectItem: AddEditObjectItem = AddEditObjectItem()
    var portSpecificationItems = arrayListOf<PortSpecificationItem?>()
    private var deviceTypeItems = arrayListOf<DeviceTypeItem?>()
    var portSpecification = PortSpecification()

    /**
     * The getter hands out the same list object, not a copy, so items added through it change
     * deviceTypeItems directly; the setter swaps the whole reference.
     */
    var deviceTypeItemsList: ArrayList<DeviceTypeItem?>
        get() = deviceTypeItems
        set(value) {
            deviceTypeItems = value
        }

    /**
     * Starts as null and is never set here; callers must assign it before relying on it.
     */
    var fuelCalibration: FuelCalibration? = null
    var currentIndex: Int = 0

    /**
     * Runs once, at construction, so the help video loads automatically only when the preference
     * is enabled; otherwise helpVideo stays empty until fetchHelpVideo is called.
     */
    init {
        if (preferenceHelper.isHelpVideoEnabled()) {
            fetchHelpVideo()
        }
    }

    fun fetchHelpVideo() {
        // viewModelScope runs on the main thread, which is what allows the plain .value
        // assignments below, and it cancels the request when the view model is cleared.
        viewModelScope.launch {
            try {
                // Sends the user's company id, the menu id from Constants, a fixed numeric
                // argument and the current language.
                val response = repository.getHelpVideoData(
                    preferenceHelper.getUserCompanyId(),
                    Constants.menuId,
                    2249,
                    preferenceHelper.getLanguage()

                )
                helpVideo.value = toResource(response)
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Failures are stored rather than rethrown, so observers tell success from failure
                // by the Resource subtype alone; the stack trace is only printed.
                helpVideo.value = Resource.DataResultError(ex)
            }
        }
    }


    fun fetchDeviceTimezone() {
        viewModelScope.launch {
            try {
                val response = repository.getDeviceTimezone(preferenceHelper.getUserCompanyId())
                deviceTimezone.value = toResource(response)
            } catch (ex: Exception) {
                ex.printStackTrace()
                deviceTimezone.value = Resource.DataResultError(ex)
            }
        }
    }

    fun fetchUnitData() {
        viewModelScope.launch {
            try {
                val response = repository.getUnitData(preferenceHelper.getUserCompanyId())
                unit.value = toResource(response)
            } catch (ex: Exception) {
                ex.printStackTrace()
                unit.value = Resource.DataResultError(ex)
            }
        }
    }

    /**
     * Lists the IMEI numbers held in inventory for one sub-reseller; inventoryImeiSpinnerItems
     * reads the result back.
     */
    fun fetchInventoryImeiNumber(subResellerId: String) {
        viewModelScope.launch {
            try {
                val response = repository.getSubResellerImeiDeviceData(subResellerId)
                inventoryImei.value = toResource(response)
            } catch (ex: Exception) {
                ex.printStackTrace()
                inventoryImei.value = Resource.DataResultError(ex)
            }
        }
    }

    fun fetchMobiGpsImeiNumber() {
        viewModelScope.launch {
            try {
                val response = repository.getMobiGpsImeiNumber(preferenceHelper.getUserCompanyId())
                mobiGpsImeiNumber.value = toResource(response)
            } catch (ex: Exception) {
                ex.printStackTrace()
                mobiGpsImeiNumber.value = Resource.DataResultError(ex)
            }
        }
    }

    /**
     * Top of the ownership chain; it needs only the company id, and the admin chosen from its
     * result feeds fetchResellerData.
     */
    fun fetchAdminData() {
        viewModelScope.launch {
            try {
                val response = repository.getAdminData(preferenceHelper.getUserCompanyId())
                admin.value = toResource(response)
            } catch (ex: Exception) {
                ex.printStackTrace()
                admin.value = Resource.DataResultError(ex)
            }
        }
    }

    /**
     * Second link: it needs an admin id picked from the admin list.
     */
    fun fetchResellerData(adminId: String) {
        viewModelScope.launch {
            try {
                val response = repository.getResellerData(preferenceHelper.getUserCompanyId(), adminId)
                reseller.value = toResource(response)
            } catch (ex: Exception) {
                ex.printStackTrace()
                reseller.value = Resource.DataResultError(ex)
            }
        }
    }

    /**
     * Third link: it needs both the admin and the reseller ids picked earlier.
     */
    fun fetchSubResellerData(adminId: String, resellerId: String) {
        viewModelScope.launch {
            try {
                val response = repository.getSubResellerData(
                    preferenceHelper.getUserCompanyId(), adminId, resellerId
                )
                subReseller.value = toResource(response)
            } catch (ex: Exception) {
                ex.printStackTrace()
                subReseller.value = Resource.DataResultError(ex)
            }
        }
    }

    /**
     * Takes the reseller and sub-reseller ids but no admin id; the company picked from the result
     * feeds fetchBranchData.
     */
    fun fetchCompanyData(resellerId: String, subResellerId: String) {
        viewModelScope.launch {
            try {
                val response = repository.getCompanyData(preferenceHelper.getUserCompanyId(), resellerId, subResellerId)
                companyData.value = toResource(response)
            } catch (ex: Exception) {
                ex.printStackTrace()
                companyData.value = Resource.DataResultError(ex)
            }
        }
    }

    /**
     * Last link: companyId is the picked company, sent next to the logged-in user's own company
     * id.
     */
    fun fetchBranchData(companyId: String) {
        viewModelScope.launch {
            try {
                val response = repository.getBranchData(preferenceHelper.getUserCompanyId(), companyId)
                branch.value = toResource(response)
            } catch (ex: Exception) {
                ex.printStackTrace()
                branch.value = Resource.DataResultError(ex)
            }
        }
    }

    /**
     * The request body is MapBuilder.build() with no pairs, so nothing beyond what that builder
     * adds itself is sent.
     */
    fun fetchObjectDocumentType() {
        viewModelScope.launch {
            try {
                val response = repository.getObjectDocumentType(MapBuilder.build())
                defaultItem.value = toResource((response))
            } catch (ex: Exception) {
                ex.printStackTrace()
                defaultItem.value = Resource.DataResultError(ex)
            }
        }
    }

    /**
     * Device models depend on the chosen reseller and sub-reseller; deviceModelSpinnerItems reads
     * the result.
     */
    fun fetchGpsDeviceModel(resellerId: String, subResellerId: String) {
        viewModelScope.launch {
            try {
                val response = repository.getGpsDeviceModelData(preferenceHelper.getUserCompanyId(), resellerId, subResellerId)
                deviceType.value = toResource((response))
            } catch (ex: Exception) {
                ex.printStackTrace()
                deviceType.value = Resource.DataResultError(ex)
            }
        }
    }

    /**
     * Takes the device type picked from the model list and fills portSpecificationList.
     */
    fun fetchPortSpecification(deviceTypeId: String) {
        viewModelScope.launch {
            try {
                val response = repository.getPortSpecification(preferenceHelper.getUserCompanyId(), deviceTypeId)
                portSpecificationList.value = toResource((response))
            } catch (ex: Exception) {
                ex.printStackTrace()
                portSpecificationList.value = Resource.DataResultError(ex)
            }
        }
    }

    /**
     * Looks up the GPS status command for a single device model, with no company id.
     */
    fun fetchStatusOfGpsModel(gpsDeviceModelId: String) {
        viewModelScope.launch {
            try {
                val response = repository.getStatusOfGpsModelCommand(gpsDeviceModelId)
                statusOfGps.value = toResource((response))
            } catch (ex: Exception) {
                ex.printStackTrace()
                statusOfGps.value = Resource.DataResultError(ex)
            }
        }
    }

    /**
     * Loads an existing object for editing into addEditObjectResult, which is separate from
     * addEditObjectData, where saves land.
     */
    fun fetchObjectDetail(objectId: Int) {
        viewModelScope.launch {
            try {
                val response =
                    repository.getObjectDetailData(preferenceHelper.getUserCompanyId(), objectId)
                addEditObjectResult.value = toResource(response)
            } catch (ex: Exception) {
                ex.printStackTrace()
                addEditObjectResult.value = Resource.DataResultError(ex)
            }
        }
    }

    fun fetchFuelSensorDropDown() {
        viewModelScope.launch {
            try {
                val response = repository.getFuelSensorDropDownData(MapBuilder.build())
                fuelSensorDropDown.value = toResource((response))
            } catch (ex: Exception) {
                ex.printStackTrace()
                fuelSensorDropDown.value = Resource.DataResultError(ex)
            }
        }
    }

    /**
     * The body carries the single key "formula"; unlike the other fetches, success and error are
     * decided here rather than by toResource.
     */
    fun validateFuelFormula(formula: String) {
        viewModelScope.launch {
            try {
                val requestBody =
                    MapBuilder.build(kotlin.Pair("formula", formula))

                val response = repository.validateFuelFormula(body = requestBody)
                // Three outcomes: success with data gives DataResultSuccess, while success without
                // data and a failed response both give an error that wraps the server message.
                if (response.isSuccess) {
                    response.data?.let {
                        formulaValidation.value = Resource.DataResultSuccess(it)
                    } ?: run {
                        formulaValidation.value =
                            Resource.DataResultError(IllegalStateException(response.message))
                    }
                } else {
                    formulaValidation.value =
                        Resource.DataResultError(IllegalStateException(response.message))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // LiveData delivers setValue to active observers at once, so they see this result
                // and then the null set below; observers must therefore skip null, and one that
                // becomes active later sees only null.
                formulaValidation.value = Resource.DataResultError(ex)
            }
            // Clear the result once it has been delivered
            formulaValidation.value = null
        }
    }

    /**
     * Non-numeric input such as "12A" makes toLong throw NumberFormatException, which the catch
     * turns into an error in signUp without ever calling the repository.
     */
    fun checkInventoryImeiAvailability(imeiNumber: String, subResellerId: String) {
        viewModelScope.launch {
            try {
                val response = repository.checkInventoryImeiAvailability(imeiNumber.toLong(), subResellerId)
                // Replaces the returned imeiNumber with the one the user typed, before the success
                // check; when data is null, the safe call does nothing.
                response.data?.imeiNumber = imeiNumber.toLong()
                val data = response.data
                // Both conditions are needed: a successful response with no data is still reported
                // as an error carrying the server message.
                if (response.isSuccess && data != null) {
                    signUp.value = Resource.DataResultSuccess(data)
                } else {
                    signUp.value = Resource.DataResultError(IllegalStateException(response.message))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                signUp.value = Resource.DataResultError(ex)
            }
        }
    }


    /**
     * objectData is sent unchanged as a string, so the caller must serialise the object before
     * calling.
     */
    fun addEditObject(objectData: String) {
        viewModelScope.launch {
            try {
                val response = repository.addEditObjectData(preferenceHelper.getUserCompanyId(), objectData)
                addEditObjectData.value = toResource((response))
            } catch (ex: Exception) {
                ex.printStackTrace()
                addEditObjectData.value = Resource.DataResultError(ex)
            }
        }
    }
    /**
     * The as? cast yields null for any state other than success (unset, loading or error), so the
     * helper returns an empty list; a caller that runs before fetchUnitData finishes gets nothing
     * and must call again once success is observed.
     */
    fun speedDetectionSpinnerItems(): ArrayList<SpinnerItem> {
        val data = (unit.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        return ArrayList(data.speedDetectionEntity.map { SpinnerItem(it.value, it.name) })
    }

    /**
     * Same unit payload as the speed list, read from its distance counter entries.
     */
    fun distanceCounterSpinnerItems(): ArrayList<SpinnerItem> {
        val data = (unit.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        return ArrayList(data.distanceCounterEntity.map { SpinnerItem(it.value, it.name) })
    }

    fun unitOfDistanceSpinnerItems(): ArrayList<SpinnerItem> {
        val data = (unit.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        return ArrayList(data.unitOfDistanceEntity.map { SpinnerItem(it.value, it.name) })
    }

    /**
     * Each timezone maps its id to the first SpinnerItem argument and its display name to the
     * second.
     */
    fun timezoneSpinnerItems(): ArrayList<SpinnerItem> {
        val data = (deviceTimezone.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        return ArrayList(data.map { SpinnerItem(it.deviceTimezoneId, it.deviceTimezoneName) })
    }
    /**
     * Empty until fetchCompanyData succeeds, so it always reflects the last reseller and
     * sub-reseller that were fetched.
     */
    fun companySpinnerItems(): ArrayList<SpinnerItem> {
        val data = (companyData.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        return ArrayList(data.map { SpinnerItem(it.companyId, it.companyName) })
    }
    /**
     * The model id is numeric, so it is turned into a string to fit SpinnerItem.
     */
    fun deviceModelSpinnerItems(): ArrayList<SpinnerItem> {
        val data = (deviceType.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        return ArrayList(data.map { SpinnerItem(it.deviceModelId.toString(), it.deviceModel) })
    }
    fun branchSpinnerItems(): ArrayList<SpinnerItem> {
        val data = (branch.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        return ArrayList(data.map { SpinnerItem(it.branchId, it.branchName) })
    }
    /**
     * Reads subReseller, so it is empty until fetchSubResellerData succeeds for the picked admin
     * and reseller.
     */
    fun subResellerSpinnerItems(): ArrayList<SpinnerItem> {
        val data = (subReseller.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        return ArrayList(data.map { SpinnerItem(it.subResellerId, it.subResellerName) })
    }
    /**
     * The SIM number goes in as the first argument and the IMEI number as the second, taken from
     * the imeiNumber list inside the payload.
     */
    fun inventoryImeiSpinnerItems(): ArrayList<SpinnerItem> {
        val data = (inventoryImei.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        return ArrayList(data.imeiNumber.map { SpinnerItem(it.simNumber, it.imeiNumber) })
    }
    fun adminSpinnerItems(): ArrayList<SpinnerItem> {
        val data = (admin.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        return ArrayList(data.map { SpinnerItem(it.adminId, it.adminName) })
    }
    fun resellerSpinnerItems(): ArrayList<SpinnerItem> {
        val data = (reseller.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        return ArrayList(data.map { SpinnerItem(it.resellerId, it.resellerName) })
    }
    /**
     * This and the following fuel-sensor helpers all read the single fuelSensorDropDown payload
     * and turn each numeric id into a string.
     */
    fun sensorBrandSpinnerItems(): ArrayList<SpinnerItem> {
        val data = (fuelSensorDropDown.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        return ArrayList(data.sensorBrand.map { SpinnerItem(it.id.toString(), it.name) })
    }
    fun loadSensorUnitSpinnerItems(): ArrayList<SpinnerItem> {
        val data = (fuelSensorDropDown.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        return ArrayList(data.loadSensorUnit.map { SpinnerItem(it.id.toString(), it.name) })
    }
    fun sensorTypeSpinnerItems(): ArrayList<SpinnerItem> {
        val data = (fuelSensorDropDown.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        return ArrayList(data.sensorType.map { SpinnerItem(it.id.toString(), it.name) })
    }
    /**
     * For example, sensorBrandId 3 picks the first brand whose id is 3 and lists its sensorModel
     * entries; an id that matches no brand, or a missing payload, gives an empty list.
     */
    fun sensorModelSpinnerItems(sensorBrandId: Int): ArrayList<SpinnerItem> {
        val data = (fuelSensorDropDown.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        val brand = data.sensorBrand.find { it.id == sensorBrandId }
        return if (brand != null) ArrayList(brand.sensorModel.map { SpinnerItem(it.id.toString(), it.name) }) else arrayListOf()
    }
    fun sensorOutputUnitSpinnerItems(): ArrayList<SpinnerItem> {
        val data = (fuelSensorDropDown.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        return ArrayList(data.sensorOutputUnit.map { SpinnerItem(it.id.toString(), it.name) })
    }
    /**
     * Like the other fuel-sensor lists, this one is empty until fetchFuelSensorDropDown has
     * succeeded.
     */
    fun euroSenseModeSpinnerItems(): ArrayList<SpinnerItem> {
        val data = (fuelSensorDropDown.value as? Resource.DataResultSuccess)?.data ?: return arrayListOf()
        return ArrayList(data.euroSenseMode.map { SpinnerItem(it.id.toString(), it.name) })
    }
}
