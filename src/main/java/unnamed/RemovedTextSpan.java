package unnamed;

/** Marks cue text that is deleted before the cue is shown. */
public final class RemovedTextSpan {
}
