/*
 * Factory that creates AtomicFlag instances with a given starting value.
 */
package unnamed;

public final class AtomicFlags {
    private AtomicFlags() {
    }

    public static AtomicFlag create(boolean initialValue) {
        return new AtomicFlag(initialValue);
    }
}
