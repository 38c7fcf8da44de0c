package unnamed;

/** A player: it takes error events and can be stopped. */
public interface PlayerHandle {
    void dispatch(ErrorEvent event);

    void stop();
}
