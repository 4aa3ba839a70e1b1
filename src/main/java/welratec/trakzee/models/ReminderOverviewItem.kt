package welratec.trakzee.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A reminder to add or edit: its id and whether its vehicle's users are notified. */
class ReminderOverviewItem : Serializable {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("is_notify")
    var isNotify: Boolean = false
}
