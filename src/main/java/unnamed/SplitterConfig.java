package unnamed;

// Trim and limit settings; Integer.MAX_VALUE means no limit.
public class SplitterConfig {
    public final TrimMatcher trimmer;
    public final int limit;

    public SplitterConfig(TrimMatcher trimmer, int limit) {
        this.trimmer = trimmer;
        this.limit = limit;
    }
}
