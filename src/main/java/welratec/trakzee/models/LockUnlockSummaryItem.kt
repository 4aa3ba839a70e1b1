package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import model.ReportItem

/** A lock's lock and unlock events, as its summary row. */
class LockUnlockSummaryItem : ReportItem {
    @SerializedName("vehicle")
    var vehicle: String = ""

    @SerializedName("entity_id")
    var entityId: String = ""
}
