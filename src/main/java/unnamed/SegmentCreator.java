package unnamed;

import java.util.Objects;

/**
 * Function reference to createSegment. invoke turns a numeric id and the previous segment into a
 * new segment linked after it.
 */
public final class SegmentCreator extends FunctionReferenceBase implements TwoArgFunction {
    public static final SegmentCreator CREATE_SEGMENT = new SegmentCreator(2, ChannelSegmentFactory.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    public SegmentCreator(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        ChannelSegment channelSegment = (ChannelSegment) obj2;
        ChannelSegment emptySegment = ChannelSegmentFactory.EMPTY_SEGMENT;
        // The new segment reuses the previous segment's h0, which must be non-null or
        // requireNonNull throws NullPointerException.
        return new ChannelSegment(longValue, channelSegment, Objects.requireNonNull(channelSegment.h0), 0);
    }
}
