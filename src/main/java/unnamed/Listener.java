package unnamed;

/** A listener registered on a ListenerTarget. */
public interface Listener {
}
