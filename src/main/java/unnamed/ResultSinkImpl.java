/*
 * Each method makes exactly one reply.accept call, so a caller that answers twice sends two
 * replies. Success and error leave the byte layout to the codec's envelope encoders, and the error
 * envelope gets the code, message and details unchanged.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

// Answers a call through the messenger's reply, encoded as an envelope; null means not implemented.
public final class ResultSinkImpl implements ResultSink {
    public final MessageCodec codec;
    public final Consumer<ByteBuffer> reply;

    public ResultSinkImpl(MessageCodec codec, Consumer<ByteBuffer> reply) {
        this.codec = codec;
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        reply.accept(codec.encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        reply.accept(codec.encodeErrorEnvelopeWithStacktrace(code, message, details));
    }

    @Override
    public void notImplemented() {
        reply.accept(null);
    }
}
