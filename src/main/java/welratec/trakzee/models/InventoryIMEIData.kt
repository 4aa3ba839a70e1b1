/*
 * Gson fills a list of Device entries, each holding a nullable SIM number and a nullable IMEI
 * string.
 */
package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The GPS devices in a sub reseller's inventory. */
class InventoryIMEIData : Serializable {
    /**
     * Here the key imei_number names the whole list, but inside Device the same key is a single
     * IMEI.
     */
    @SerializedName("imei_number")
    var imeiNumber: List<Device> = emptyList()

    class Device : Serializable {
        @SerializedName("sim_number")
        var simNumber: String? = null

        @SerializedName("imei_number")
        var imeiNumber: String? = null
    }
}
