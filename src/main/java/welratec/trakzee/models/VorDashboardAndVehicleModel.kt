package welratec.trakzee.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.trackingsrl.plutusfm.R
import java.io.Serializable
import title.TitleItem

/** The VOR screen's data: its vehicles, one VehicleDataEntity each. */
class VorDashboardAndVehicleModel : Serializable {

    class VehicleDataEntity : Serializable {
        @SerializedName("vehicleid")
        var vehicleid: Int = 0

        @SerializedName("vehicleno")
        var vehicleno: String? = null

        @SerializedName("companyid")
        var companyid: Int = 0

        @SerializedName("company")
        var company: String? = null

        companion object {
            /** The table's columns: the vehicle (under the corner text) and its company. */
            fun getTitleItems(context: Context): ArrayList<TitleItem> =
                arrayListOf(TitleItem("vehicleno", context.getString(R.string.master_vehicle)), TitleItem("company", context.getString(R.string.company)))
        }
    }
}
