package unnamed;

/** A stream of media samples read into decoder buffers. */
public interface SampleStream {
    int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags);

    boolean isReady();

    int skipData(long positionUs);

    void release();
}
