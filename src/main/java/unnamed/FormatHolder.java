package unnamed;

/** Receives a format read from a SampleStream. */
public class FormatHolder {
}
