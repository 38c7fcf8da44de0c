/*
 * A sample stream that is always ready, skips nothing and answers every read by setting the buffer
 * flags to 4 and returning -4.
 */
package unnamed;

public final class EmptySampleStream implements SampleStream {
    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        buffer.flags = 4;
        return -4;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final int skipData(long positionUs) {
        return 0;
    }

    @Override
    public final void release() {
    }
}
