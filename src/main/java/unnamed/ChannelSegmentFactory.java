package unnamed;

// Owner of the createSegment reference.
public final class ChannelSegmentFactory {
}
