package unnamed;

public final class TraceGuard {
    public static int state;
}
