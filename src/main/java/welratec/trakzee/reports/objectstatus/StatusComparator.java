/*
 * Ranks ObjectStatusItem rows by looking up each row's lower-cased vehicle status in a
 * status-to-rank map given by the caller, as ObjectStatus.sortItems does when it sorts the
 * dashboard.
 */
package welratec.trakzee.reports.objectstatus;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.ObjectStatusItem;

// Orders items by the rank that their lower-cased vehicle status has in the given map.
public final class StatusComparator<T> implements Comparator {
    /**
     * Maps lower-case status strings to comparable ranks. Keys must be lower-cased with
     * Locale.ROOT to match the lookups below.
     */
    final Map statusOrder;

    public StatusComparator(Map statusOrder) {
        this.statusOrder = statusOrder;
    }

    @Override
    public final int compare(Object first, Object second) {
        String firstStatus = ((ObjectStatusItem) first).getVehicleStatus();
        Locale locale = Locale.ROOT;
        firstStatus = firstStatus.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(firstStatus, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // A status that is not in the map gives a null rank.
        Object firstRank = this.statusOrder.get(firstStatus);
        String secondStatus = ((ObjectStatusItem) second).getVehicleStatus();
        secondStatus = secondStatus.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(secondStatus, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // compareValues puts a null rank before any non-null rank and treats two nulls as equal.
        // Both arguments must be ObjectStatusItem, or the casts throw ClassCastException.
        return ComparisonsKt.compareValues((Comparable) firstRank, (Comparable) this.statusOrder.get(secondStatus));
    }
}
