/*
 * One method registers a listener with source, key, Handler and index.
 */
package unnamed;

import android.os.Handler;

/** Accepts listener registrations. */
public interface ListenerTarget {
    void register(Object source, Object key, Listener listener, Handler handler, int index);
}
