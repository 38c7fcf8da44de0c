/*
 * Decodes each binary message with the pending reply's codec and routes it to the stream listener
 * by method name. Recognised methods are answered with an encoded success envelope carrying null,
 * sent only after the listener call returns.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

// The event channel's request handler: "listen" makes a new current sink, "cancel" drops it.
public final class CallbackHolder implements BiConsumer<ByteBuffer, Consumer<ByteBuffer>> {
    /**
     * Holds the sink made by the latest listen; it is null after a cancel and before any listen.
     */
    public final AtomicReference<ResultCallback> current = new AtomicReference<>();
    public final PendingReply pending;
    public final StreamListener listener;

    public CallbackHolder(PendingReply pending, StreamListener listener) {
        this.pending = pending;
        this.listener = listener;
    }

    @Override
    public void accept(ByteBuffer message, Consumer<ByteBuffer> reply) {
        MethodCallData call = pending.codec.decodeMethodCall(message);
        if ("listen".equals(call.method)) {
            OnceResultCallback sink = new OnceResultCallback(this);
            // Set before onListen, so the sink is already current when the listener receives it.
            current.set(sink);
            listener.onListen(call.arguments, sink);
        } else if ("cancel".equals(call.method)) {
            current.set(null);
            listener.onCancel(call.arguments);
        } else {
            // Unknown methods get a null reply rather than an envelope.
            reply.accept(null);
            return;
        }
        reply.accept(pending.codec.encodeSuccessEnvelope(null));
    }
}
