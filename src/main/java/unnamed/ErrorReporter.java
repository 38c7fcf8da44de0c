/*
 * Throws NoSuchElementException for a missing element and IllegalArgumentException for corrupted
 * input; neither method returns normally.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ErrorReporter {
    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void corrupted(String msg) {
        throw new IllegalArgumentException(msg);
    }
}
