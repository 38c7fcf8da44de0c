package unnamed;

/** The source and key a listener is registered under. */
public final class SourceRef {
    public final Object source;
    public final Object key;

    public SourceRef(Object source, Object key) {
        this.source = source;
        this.key = key;
    }
}
