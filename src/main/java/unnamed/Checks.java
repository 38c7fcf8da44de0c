package unnamed;

// Argument and state checks; Guava's Preconditions does the work.
public class Checks {
    public static void checkState(boolean ok) {
        com.google.common.base.Preconditions.checkState(ok);
    }

    // IndexOutOfBoundsException unless 0 <= index <= size.
    public static int checkPositionIndex(int index, int size) {
        return com.google.common.base.Preconditions.checkPositionIndex(index, size);
    }

    // The message comes first.
    public static void state(String msg, boolean ok) {
        com.google.common.base.Preconditions.checkState(ok, msg);
    }

    public static void fail(String msg) {
        throw new IllegalStateException(msg);
    }
}
