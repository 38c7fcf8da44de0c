package unnamed;

// Marker for a result value.
public interface Result {
}
