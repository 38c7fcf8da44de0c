/*
 * Key type whose instances all compare equal and hash to 0, so any ConstantKey matches INSTANCE;
 * initializing the class reserves constants 0, 1 and 2.
 */
package unnamed;

public final class ConstantKey {
    public static final ConstantKey INSTANCE = new ConstantKey();

    static {
        Constants.reserve(0);
        Constants.reserve(1);
        Constants.reserve(2);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ConstantKey);
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
