package unnamed;

// An event channel: "listen" and "cancel" calls on replyId reach the stream listener.
public final class PendingReply {
    public final MessengerHolder channel;
    public final String replyId;
    public final MessageCodec codec = BinaryMessageCodec.DEFAULT;

    public PendingReply(MessengerHolder channel, String replyId) {
        this.channel = channel;
        this.replyId = replyId;
    }

    public void setStreamListener(StreamListener listener) {
        channel.setHandler(replyId, listener == null ? null : new CallbackHolder(this, listener));
    }
}
