package unnamed;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * One end of the engine's binary messenger. A message sent on one end reaches the handler that the
 * linked end registered for the channel; its reply comes back to the sender. Kind 0 is the platform
 * end, 1 the Dart end and 2 hands on to the binding of a BindingAdapter.
 */
public final class MessengerHolder {
    public final int kind;
    public final Object target;
    private final Map<String, BiConsumer<ByteBuffer, Consumer<ByteBuffer>>> handlers = new ConcurrentHashMap<>();
    private volatile MessengerHolder peer;

    public MessengerHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Links both ends, each to the other.
    public void link(MessengerHolder other) {
        this.peer = other;
        other.peer = this;
    }

    // The handler gets the message (null at end of stream) and a reply; a null handler removes it.
    public void setHandler(String channel, BiConsumer<ByteBuffer, Consumer<ByteBuffer>> handler) {
        if (kind == 2) {
            ((BindingAdapter) target).binding.setHandler(channel, handler);
        } else if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    // Sends to the linked end; the reply gets null when no handler takes the channel.
    public void send(String channel, ByteBuffer message, Consumer<ByteBuffer> reply) {
        if (kind == 2) {
            ((BindingAdapter) target).binding.send(channel, message, reply);
            return;
        }
        MessengerHolder other = peer;
        BiConsumer<ByteBuffer, Consumer<ByteBuffer>> handler = other == null ? null : other.handlers.get(channel);
        if (handler == null) {
            if (reply != null) {
                reply.accept(null);
            }
            return;
        }
        // Encoders leave their buffers positioned at the end: receivers read a flipped duplicate.
        handler.accept(flipped(message), r -> {
            if (reply != null) {
                reply.accept(flipped(r));
            }
        });
    }

    public void deliver(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    private static ByteBuffer flipped(ByteBuffer buf) {
        return buf == null ? null : (ByteBuffer) buf.duplicate().flip();
    }
}
