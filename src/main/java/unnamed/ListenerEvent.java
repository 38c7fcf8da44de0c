package unnamed;

/** One event, applied to one listener by accept. */
public interface ListenerEvent extends Consumer {
}
