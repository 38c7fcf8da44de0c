/*
 * Forwards a result, an error or end of stream to its holder's pending reply, but only while this
 * callback is the holder's current one. Only endOfStream sets done, and after that success and
 * error do nothing. Before that, success and error may each be delivered any number of times.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceResultCallback implements ResultCallback {
    public final AtomicBoolean done;
    public final CallbackHolder owner;

    public OnceResultCallback(CallbackHolder holder) {
        this.owner = holder;
        this.done = new AtomicBoolean(false);
    }

    @Override
    public final void success(Object value) {
        if (this.done.get()) {
            return;
        }
        CallbackHolder owner = this.owner;
        // This identity check drops any output from a callback that has since been replaced in
        // owner.current.
        if (((AtomicReference) owner.current).get() == this) {
            PendingReply pending = owner.pending;
            pending.channel.deliver(pending.replyId, pending.codec.encodeSuccessEnvelope(value));
        }
    }

    @Override
    public final void error(String code, String message, Object details) {
        if (this.done.get()) {
            return;
        }
        CallbackHolder owner = this.owner;
        if (((AtomicReference) owner.current).get() == this) {
            PendingReply pending = owner.pending;
            pending.channel.deliver(pending.replyId, pending.codec.encodeErrorEnvelopeWithStacktrace(code, message, details));
        }
    }

    @Override
    public final void endOfStream() {
        // getAndSet lets end of stream be delivered at most once, even when it is called from
        // several threads, and the delivery carries null as its payload.
        if (this.done.getAndSet(true)) {
            return;
        }
        CallbackHolder owner = this.owner;
        if (((AtomicReference) owner.current).get() == this) {
            PendingReply pending = owner.pending;
            pending.channel.deliver(pending.replyId, null);
        }
    }
}
