package navigation

import android.os.Bundle

/**
 * The object status screen's arguments, written by hand in the form of a navigation arguments
 * class: the status to show by its index in VehicleStatus, the vehicle ids ("0" for all) and
 * whether the filter menu is hidden.
 */
data class ObjectStatusArgs(val statusIndex: Int = 0, val vehicleIds: String = "0", val isHideMenu: Boolean = false) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("statusIndex", statusIndex)
        putString("vehicleIds", vehicleIds)
        putBoolean("hideMenu", isHideMenu)
    }

    companion object {
        fun fromBundle(bundle: Bundle) = ObjectStatusArgs(bundle.getInt("statusIndex", 0),
            bundle.getString("vehicleIds") ?: "0", bundle.getBoolean("hideMenu", false))
    }
}
