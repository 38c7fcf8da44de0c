package unnamed;

/** What a media load carries. */
public class MediaLoadInfo {
}
