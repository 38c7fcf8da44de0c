/*
 * Holds an app's context and sender id; ensureActive throws once deleted is set.
 */
package unnamed;

import android.content.Context;

public final class AppInstance {
    public final Context context;
    public final String senderId;
    /**
     * Volatile, so a deletion set on one thread is seen by ensureActive on another.
     */
    public volatile boolean deleted;

    public AppInstance(Context context, String senderId) {
        this.context = context;
        this.senderId = senderId;
    }

    public final void ensureActive() {
        if (this.deleted) {
            throw new IllegalStateException("App was deleted");
        }
    }
}
