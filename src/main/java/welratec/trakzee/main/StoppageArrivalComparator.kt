/*
 * Orders stoppages by arrivalMillis in ascending order, earliest first; compareValues puts a null
 * value, if allowed, first.
 */
package welratec.trakzee.main

import welratec.trakzee.models.TripWisePlaybackItem

class StoppageArrivalComparator : Comparator<TripWisePlaybackItem.Stoppage> {
    override fun compare(
        lhs: TripWisePlaybackItem.Stoppage,
        rhs: TripWisePlaybackItem.Stoppage
    ): Int {
        return compareValues(lhs.arrivalMillis, rhs.arrivalMillis)
    }
}
