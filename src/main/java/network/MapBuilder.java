/*
 * Turns name-value pairs into an ordered parameter map for a request.
 */
package network;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Builds a request's parameter map from name-value pairs.
 */
public final class MapBuilder {
    private MapBuilder() {
    }

    @SafeVarargs
    public static Map<String, Object> build(Pair<String, ?>... pairs) {
        // Keeps the pairs' order; a repeated name keeps its first place and takes the last value.
        Map<String, Object> map = new LinkedHashMap<>();
        for (Pair<String, ?> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
