/*
 * Null-tolerant equality test that hands both values to EqualityChecks.areEqual.
 */
package unnamed;

public final class AnyEquality {
    public static boolean equal(Object a, Object b) {
        return EqualityChecks.areEqual(a, b);
    }
}
