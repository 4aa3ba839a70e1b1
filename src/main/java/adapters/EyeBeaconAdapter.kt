/*
 * Fills the two-line rows of TwoLineAdapter with each beacon's name as title and its temperature
 * and humidity, separated by three spaces, as text.
 */
package adapters

import welratec.trakzee.models.EyeBeaconListItem

/** The eye-beacon sensors with their temperature and humidity. */
class EyeBeaconAdapter : TwoLineAdapter<EyeBeaconListItem.BeaconData>() {
    fun updateData(list: List<EyeBeaconListItem.BeaconData>) = show(list)

    override fun title(item: EyeBeaconListItem.BeaconData) = item.name

    override fun text(item: EyeBeaconListItem.BeaconData) = "${item.temperature}   ${item.humidity}"
}
