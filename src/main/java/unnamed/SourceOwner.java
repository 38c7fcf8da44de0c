package unnamed;

import android.os.Handler;

/** The source that owns child sources: its events are delivered to listener on eventHandler. */
public final class SourceOwner {
    public final Handler eventHandler;
    public final MediaEventListener listener;

    public SourceOwner(Handler eventHandler, MediaEventListener listener) {
        this.eventHandler = eventHandler;
        this.listener = listener;
    }
}
