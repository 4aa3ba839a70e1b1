package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

/** One address type's visits, as its summary row. */
class AddressWiseItem : ReportItem {
    @SerializedName("address_type_id")
    var addressTypeId: Int = 0

    @SerializedName("address_type")
    var addressType: String = ""
}
