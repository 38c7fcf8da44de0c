package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    // A map of each pair's name to its value, in the order given.
    public static Map<String, Object> mapOf(NamedValue... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (NamedValue pair : pairs) {
            map.put(pair.name, pair.value);
        }
        return map;
    }

    public static Map<String, Object> mapOfPairs(NamedValue... pairs) {
        return mapOf(pairs);
    }
}
