/*
 * PipChannel encodes calls and decodes envelopes with it; an EnvelopeException from decodeEnvelope
 * becomes an error on the caller's ResultSink.
 */
package unnamed;

import java.nio.ByteBuffer;

// Encodes method calls and their reply envelopes.
public interface MessageCodec {
    MethodCallData decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeMethodCall(MethodCallData methodCall);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage);

    ByteBuffer encodeErrorEnvelopeWithStacktrace(String errorCode, String errorMessage, Object errorDetails);

    Object decodeEnvelope(ByteBuffer envelope);
}
