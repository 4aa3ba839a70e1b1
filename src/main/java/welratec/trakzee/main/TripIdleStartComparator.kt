/*
 * Orders idle periods by startDateTime in ascending order; compareValues places a null start, if
 * allowed, first.
 */
package welratec.trakzee.main

import welratec.trakzee.models.TripWisePlaybackItem

class TripIdleStartComparator : Comparator<TripWisePlaybackItem.Trip.Idle> {
    override fun compare(
        lhs: TripWisePlaybackItem.Trip.Idle,
        rhs: TripWisePlaybackItem.Trip.Idle
    ): Int {
        return compareValues(lhs.startDateTime, rhs.startDateTime)
    }
}
