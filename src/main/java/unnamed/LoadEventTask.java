/*
 * Holds one finished load's details and, when run, unpacks the period pair and forwards them to
 * the relay host's listener as completed or canceled.
 */
package unnamed;

import android.util.Pair;

/** Delivers a completed load (kind 0) or a canceled one (kind 1) to the owner's listener. */
public final class LoadEventTask implements Runnable {
    public final MediaEventRelay relay;
    public final Pair period;
    public final LoadEventInfo eventInfo;
    public final MediaLoadInfo loadInfo;
    public final int kind;

    public LoadEventTask(MediaEventRelay relay, Pair period, LoadEventInfo eventInfo, MediaLoadInfo loadInfo, int kind) {
        this.relay = relay;
        this.period = period;
        this.eventInfo = eventInfo;
        this.loadInfo = loadInfo;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The listener is read when run, not when the task is built.
        MediaEventListener listener = relay.host.listener;
        // Only kind 0 means completed; any other value, not just 1, reaches onLoadCanceled.
        if (kind == 0) {
            listener.onLoadCompleted((Integer) period.first, (PeriodId) period.second, eventInfo, loadInfo);
        } else {
            listener.onLoadCanceled((Integer) period.first, (PeriodId) period.second, eventInfo, loadInfo);
        }
    }
}
