package unnamed;

import java.util.Collections;
import java.util.Map;

// Builds descriptor maps: annotation type to field descriptor.
public class EncodingUtils {
    public static Map mapOf(Class type, Object descriptor) {
        return Collections.singletonMap(type, descriptor);
    }

    public static Map unmodifiable(Map map) {
        return Collections.unmodifiableMap(map);
    }
}
