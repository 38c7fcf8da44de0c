package unnamed;

/**
 * A method channel on a messenger end: calls go out encoded by the method codec and come in to the
 * call handler with a ResultSinkImpl that replies.
 */
public final class PipChannel {
    public final MessengerHolder messenger;
    public final String name;
    public final MessageCodec codec = BinaryMessageCodec.DEFAULT;

    public PipChannel(MessengerHolder messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    // A null callback sends the call without waiting for a reply.
    public void invoke(String method, Object arguments, ResultSink callback) {
        messenger.send(name, codec.encodeMethodCall(new MethodCallData(arguments, method)), callback == null ? null : reply -> {
            // No reply means no handler took the call.
            if (reply == null) {
                callback.notImplemented();
                return;
            }
            Object result;
            try {
                result = codec.decodeEnvelope(reply);
            } catch (EnvelopeException e) {
                callback.error(e.code, e.getMessage(), e.details);
                return;
            }
            callback.success(result);
        });
    }

    public void setCallHandler(MethodCallHandler handler) {
        messenger.setHandler(name, handler == null ? null
            : (message, reply) -> handler.onMethodCall(codec.decodeMethodCall(message), new ResultSinkImpl(codec, reply)));
    }
}
