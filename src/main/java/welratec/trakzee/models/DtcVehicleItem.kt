/*
 * Models a three-level tree: each vehicle row carries its fault codes, and each fault code carries
 * its symptoms and causes. Gson fills the whole tree from nested JSON, and every class is
 * Serializable, so the tree can travel in an Intent or Bundle as one object. The two lower levels
 * each supply a fixed column list from string resources.
 */
package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.trackingsrl.plutusfm.R
import title.TitleItem
import java.io.Serializable

/** The vehicles with diagnostic trouble codes of one health type. */
class DtcVehicleItem : Serializable {
    /**
     * Empty, not null, when the JSON has no dtc_data key.
     */
    @SerializedName("dtc_data")
    var dtcData: ArrayList<DtcData> = ArrayList()

    /** A vehicle and its fault codes. */
    class DtcData : Serializable {
        @SerializedName("vehicle_name")
        var vehicleName: String = ""

        @SerializedName("dtc_count")
        var dtcCount: Int = 0

        @SerializedName("second_level")
        var secondLevel: ArrayList<DtcSecondLevel> = ArrayList()

        /** A fault code of the vehicle. */
        class DtcSecondLevel : Serializable {
            @SerializedName("port_id")
            var portId: String = ""

            @SerializedName("description")
            var description: String = ""

            // Defaults to a new empty holder, so reading symptoms or causes needs no null check on
            // this field.
            @SerializedName("third_level")
            var thirdLevel: DtcThirdLevel = DtcThirdLevel()

            /** What the fault shows as and what may cause it. */
            class DtcThirdLevel : Serializable {
                @SerializedName("symptoms")
                var symptoms: List<String>? = null

                @SerializedName("causes")
                var causes: List<String>? = null
            }

            companion object {
                @JvmStatic
                fun getTitleItems(context: Context) = arrayListOf(
                    TitleItem("port_id", context.getString(R.string.master_fault_code)),
                    TitleItem("description", context.getString(R.string.description))
                )
            }
        }

        companion object {
            @JvmStatic
            fun getTitleItems(context: Context) = arrayListOf(
                TitleItem("vehicle_name", context.getString(R.string.master_object)),
                TitleItem("dtc_count", context.getString(R.string.dtc_count))
            )
        }
    }
}
