package unnamed;

// One segment of a channel's buffer, linked after prev, owned by channel.
public class ChannelSegment {
    public final long id;
    public final ChannelSegment prev;
    public final Object channel;
    public final int pointers;

    public ChannelSegment(long id, ChannelSegment prev, Object channel, int pointers) {
        this.id = id;
        this.prev = prev;
        this.channel = channel;
        this.pointers = pointers;
    }
}
