/*
 * Captures a source reference, a listener, a handler and an index, so that accept can later
 * register that listener on whatever ListenerTarget it is given.
 */
package unnamed;

import android.os.Handler;

public final class ConsumerBinding implements Consumer {
    public final Handler handler;
    public final int index;
    public final Listener listener;
    public final SourceRef sourceRef;

    public ConsumerBinding(SourceRef sourceRef, Listener listener, Handler handler, int index) {
        this.sourceRef = sourceRef;
        this.listener = listener;
        this.handler = handler;
        this.index = index;
    }

    @Override
    public final void accept(Object obj) {
        // A non-ListenerTarget argument throws ClassCastException, and the source and key are read
        // from sourceRef at call time.
        ListenerTarget listenerTarget = (ListenerTarget) obj;
        listenerTarget.register(this.sourceRef.source, this.sourceRef.key, this.listener, this.handler, this.index);
    }
}
