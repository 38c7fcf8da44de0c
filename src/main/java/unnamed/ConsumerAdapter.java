/*
 * Turns a stored target and index into one listener callback, chosen by kind, so the same adapter
 * type can carry two kinds of event.
 */
package unnamed;

public final class ConsumerAdapter implements ListenerEvent {
    public final int kind;
    public final Object target;
    public final int index;

    public ConsumerAdapter(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void accept(Object listener) {
        // Kind 0 sends a state change; every other kind value sends an item change. The target
        // must match the kind, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                StateUpdate update = (StateUpdate) this.target;
                ((PlaybackListener) listener).onStateChanged(update.state, this.index);
                return;
            default:
                ItemInfo item = (ItemInfo) this.target;
                ((PlaybackListener) listener).onItemChanged(item, this.index);
                return;
        }
    }
}
