/*
 * Shared immutable empty list; adding to it throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyEntries {
    public static final List<Object> INSTANCE = Collections.emptyList();

    private EmptyEntries() {
    }
}
