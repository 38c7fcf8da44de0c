package unnamed;

/** One load event. */
public class LoadEventInfo {
}
