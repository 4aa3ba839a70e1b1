/*
 * Orders inactive entries by inactiveDateTime in ascending order; if the field is nullable,
 * compareValues puts nulls first.
 */
package welratec.trakzee.main

import welratec.trakzee.models.TripWisePlaybackItem

class InactiveTimeComparator : Comparator<TripWisePlaybackItem.Inactive> {
    override fun compare(
        lhs: TripWisePlaybackItem.Inactive,
        rhs: TripWisePlaybackItem.Inactive
    ): Int {
        return compareValues(lhs.inactiveDateTime, rhs.inactiveDateTime)
    }
}
