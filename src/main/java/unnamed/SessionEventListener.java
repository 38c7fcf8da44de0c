package unnamed;

/** Session events of a media source. */
public interface SessionEventListener {
}
