/*
 * Treats every pair of headers as equal, so a stable sort keeps their incoming order.
 */
package welratec.trakzee.reports.temperature

import welratec.trakzee.models.Header

internal class HeaderComparator : Comparator<Header> {
    override fun compare(o1: Header, o2: Header): Int {
        return 0
    }
}
