package unnamed;

// One segment of a channel's buffer, linked after prev; h0 is the owning channel.
public class ChannelSegment {
    public final long id;
    public final ChannelSegment prev;
    public final Object h0;
    public final int pointers;

    public ChannelSegment(long id, ChannelSegment prev, Object h0, int pointers) {
        this.id = id;
        this.prev = prev;
        this.h0 = h0;
        this.pointers = pointers;
    }
}
