package unnamed;

// A splitter is its own config: new DelimitedSplitIterator(splitter, splitter, text).
public class Splitter extends SplitterConfig {
    public final SeparatorMatcher separators;

    public Splitter(SeparatorMatcher separators, TrimMatcher trimmer, int limit) {
        super(trimmer, limit);
        this.separators = separators;
    }
}
