package unnamed;

/** An input buffer queued on an AudioSinkControl. */
public class AudioBuffer {
}
