package unnamed;

// Owner of the createSegment reference, and the sentinel segment (no channel, no prev).
public final class ChannelSegmentFactory {
    public static final ChannelSegment EMPTY_SEGMENT = new ChannelSegment(-1, null, null, 0);
}
