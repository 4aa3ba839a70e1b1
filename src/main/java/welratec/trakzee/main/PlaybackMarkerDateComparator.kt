/*
 * Orders playback markers by date in ascending order; compareValues ranks a null date, if allowed,
 * first.
 */
package welratec.trakzee.main

import welratec.trakzee.models.PlayBackMarkerDetail

class PlaybackMarkerDateComparator : Comparator<PlayBackMarkerDetail> {
    override fun compare(
        lhs: PlayBackMarkerDetail,
        rhs: PlayBackMarkerDetail
    ): Int {
        return compareValues(lhs.date, rhs.date)
    }
}
