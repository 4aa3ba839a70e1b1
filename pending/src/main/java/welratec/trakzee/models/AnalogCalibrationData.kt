/*
 * Groups a vehicle's analog port configuration and six sensor calibration sections into one object
 * that Gson can map and Java can serialize. Each property is exposed under its snake_case JSON key
 * and defaults to a fresh empty instance, so an object built without arguments has no null
 * sections. The properties stay nullable and mutable, so they can still be set to null later.
 */
package welratec.trakzee.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets the whole object travel as an Intent or Bundle extra, which only works if
 * every nested section type is serializable too.
 */
data class AnalogCalibrationData(
    @Expose
    @SerializedName("analog_port_config")
    var analogPortConfig: AnalogPortConfig? = AnalogPortConfig(),

    @Expose
    @SerializedName("rpm_calibration")
    var rpmCalibration: RPMCalibration? = RPMCalibration(),

    @Expose
    @SerializedName("temperature_calibration")
    var temperatureCalibration: TemperatureCalibration? = TemperatureCalibration(),

    @Expose
    @SerializedName("fuel_calibration")
    var fuelCalibration: FuelCalibration? = FuelCalibration(),

    @Expose
    @SerializedName("load_sensor_calibration")
    var loadSensorCalibration: LoadSensorCalibrationItem? = LoadSensorCalibrationItem(),

    @Expose
    @SerializedName("eye_beacon_calibration")
    var eyeBeaconSensorCalibration: EYEBeaconCalibrationItem? = EYEBeaconCalibrationItem(),

    @Expose
    @SerializedName("euro_sense_calibration")
    var euroSenseCalibrationItem: EuroSenseCalibrationItem? = EuroSenseCalibrationItem(),
    ):Serializable
