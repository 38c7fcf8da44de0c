package unnamed;

/** A buffer a SampleStream reads into; flags describe what was read. */
public class DecoderInputBuffer {
    public int flags;
}
