/*
 * Orders trip alerts by alertDate in ascending order; compareValues places nulls first when the
 * field is nullable.
 */
package welratec.trakzee.main

import welratec.trakzee.models.TripWisePlaybackItem

class TripAlertComparator : Comparator<TripWisePlaybackItem.Trip.Alert> {
    override fun compare(
        lhs: TripWisePlaybackItem.Trip.Alert,
        rhs: TripWisePlaybackItem.Trip.Alert
    ): Int {
        return compareValues(lhs.alertDate, rhs.alertDate)
    }
}
