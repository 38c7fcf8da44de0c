package unnamed;

import java.util.HashSet;
import java.util.Set;

// Numbers reserved by classes at load time.
public final class Constants {
    public static final Set<Integer> RESERVED = new HashSet<>();

    public static synchronized boolean reserve(int value) {
        return RESERVED.add(value);
    }
}
