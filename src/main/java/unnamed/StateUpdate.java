package unnamed;

/** The new state handed to onStateChanged. */
public final class StateUpdate {
    public final Object state;

    public StateUpdate(Object state) {
        this.state = state;
    }
}
