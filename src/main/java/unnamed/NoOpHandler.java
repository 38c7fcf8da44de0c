package unnamed;

/**
 * An enum with the single constant INSTANCE, so exactly one value exists.
 */
public enum NoOpHandler {
    INSTANCE
}
