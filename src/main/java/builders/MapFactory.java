package builders;

import pairs.NamedValue;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFactory {
    /** The pairs as a map, in their order. */
    public static Map fromPairs(NamedValue... pairs) {
        // LinkedHashMap keeps insertion order; a repeated key keeps its first position but takes
        // the last value.
        Map map = new LinkedHashMap();
        for (NamedValue pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
