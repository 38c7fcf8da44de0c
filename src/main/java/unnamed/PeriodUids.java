package unnamed;

public final class PeriodUids {
    public static int count;
}
