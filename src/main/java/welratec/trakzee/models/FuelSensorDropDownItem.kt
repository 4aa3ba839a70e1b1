/*
 * Holds the option lists for the fuel sensor fields as Gson reads them: brands nest their own
 * model options, while the unit, type and mode lists are flat id and name pairs. Every list starts
 * empty, not null, when its key is missing.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The fuel sensor choices of the object form: brands with their models, and the other lists. */
class FuelSensorDropDownItem : Serializable {
    @SerializedName("sensor_brand")
    var sensorBrand: List<Brand> = emptyList()

    @SerializedName("load_sensor_unit")
    var loadSensorUnit: List<Option> = emptyList()

    @SerializedName("sensor_type")
    var sensorType: List<Option> = emptyList()

    @SerializedName("sensor_output_unit")
    var sensorOutputUnit: List<Option> = emptyList()

    @SerializedName("euro_sense_mode")
    var euroSenseMode: List<Option> = emptyList()

    class Brand : Serializable {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("name")
        var name: String? = null

        // Empty when this brand has no sensor_model key.
        @SerializedName("sensor_model")
        var sensorModel: List<Option> = emptyList()
    }

    class Option : Serializable {
        @SerializedName("id")
        var id: Int = 0

        /**
         * Null when the JSON has no name.
         */
        @SerializedName("name")
        var name: String? = null
    }
}
