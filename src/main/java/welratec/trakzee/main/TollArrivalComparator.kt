/*
 * Orders toll entries by arrivalMillis in ascending order, earliest first; a null value, if the
 * type allows, sorts first.
 */
package welratec.trakzee.main

import welratec.trakzee.models.TripWisePlaybackItem

class TollArrivalComparator : Comparator<TripWisePlaybackItem.TollInfo> {
    override fun compare(
        lhs: TripWisePlaybackItem.TollInfo,
        rhs: TripWisePlaybackItem.TollInfo
    ): Int {
        return compareValues(lhs.arrivalMillis, rhs.arrivalMillis)
    }
}
