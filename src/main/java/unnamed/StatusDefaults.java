package unnamed;

// Camera status as the monitor sees it; INITIAL until the first callback.
public enum StatusDefaults {
    INITIAL,
    AVAILABLE,
    UNAVAILABLE,
    PRIORITIES_CHANGED
}
