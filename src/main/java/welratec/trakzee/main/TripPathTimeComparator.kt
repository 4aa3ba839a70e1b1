/*
 * Orders path points by time in ascending order, earliest first; compareValues puts a null time,
 * if allowed, first.
 */
package welratec.trakzee.main

import welratec.trakzee.models.TripWisePlaybackItem

class TripPathTimeComparator : Comparator<TripWisePlaybackItem.Trip.Path> {
    override fun compare(
        lhs: TripWisePlaybackItem.Trip.Path,
        rhs: TripWisePlaybackItem.Trip.Path
    ): Int {
        return compareValues(lhs.time, rhs.time)
    }
}
