/*
 * Orders load events by startTime in ascending order, earliest first; compareValues ranks a null
 * startTime, if allowed, lowest.
 */
package welratec.trakzee.main

import welratec.trakzee.models.TripWisePlaybackItem

class TripLoadEventComparator : Comparator<TripWisePlaybackItem.Trip.LoadEvent> {
    override fun compare(
        lhs: TripWisePlaybackItem.Trip.LoadEvent,
        rhs: TripWisePlaybackItem.Trip.LoadEvent
    ): Int {
        return compareValues(lhs.startTime, rhs.startTime)
    }
}
