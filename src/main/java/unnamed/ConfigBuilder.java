/*
 * Builds single-entry maps from an annotation type to its encoding spec, and wraps maps as
 * read-only.
 */
package unnamed;

import java.util.Map;

public class ConfigBuilder extends EncodingUtils {
    public static Map forType(Class type, EncodingSpec spec) {
        return mapOf(type, spec);
    }

    public static Map forModelType(Class type, ModelEncodingSpec spec) {
        return mapOf(type, spec);
    }

    public static Map register(Map map) {
        return unmodifiable(map);
    }
}
