package unnamed;

import java.util.List;

/** Sorted event times of a subtitle track and the cues shown at a given time. */
public interface CueTimeline {
    int nextEventTimeIndex(long timeUs);

    long eventTime(int index);

    int eventTimeCount();

    List<Object> cuesAt(long timeUs);
}
