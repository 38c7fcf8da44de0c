package unnamed;

// Iterator state. DelimitedSplitIterator tests ordinals (0 ready, 2 done), so the order matters.
public enum State {
    READY,
    NOT_READY,
    DONE,
    FAILED
}
