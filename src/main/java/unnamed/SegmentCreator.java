/*
 * Function object, shared as CREATE_SEGMENT, whose invoke takes a numeric id and a previous
 * segment and returns a new segment linked to that previous one.
 */
package unnamed;

import java.util.Objects;

public final class SegmentCreator extends FunctionReferenceBase implements TwoArgFunction {
    /**
     * Arity 2 matches the two arguments invoke takes, and the signature string describes the
     * referenced createSegment method.
     */
    public static final SegmentCreator CREATE_SEGMENT = new SegmentCreator(2, ChannelSegmentFactory.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    public SegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object prev) {
        // id may be any Number and is converted with longValue, so a boxed Integer works as well
        // as a Long.
        long segmentId = ((Number) id).longValue();
        ChannelSegment previous = (ChannelSegment) prev;
        // The new segment reuses the previous segment's channel, which must be non-null or
        // requireNonNull throws NullPointerException.
        return new ChannelSegment(segmentId, previous, Objects.requireNonNull(previous.channel), 0);
    }
}
