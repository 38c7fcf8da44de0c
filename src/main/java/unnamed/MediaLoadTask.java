/*
 * Holds one stream-level media event and, when run, unpacks the period pair and forwards the load
 * info to the relay host's listener.
 */
package unnamed;

import android.util.Pair;

/** Delivers a format change (kind 0) or an upstream discard (kind 1) to the owner's listener. */
public final class MediaLoadTask implements Runnable {
    public final MediaEventRelay relay;
    public final Pair period;
    public final MediaLoadInfo loadInfo;
    public final int kind;

    public MediaLoadTask(MediaEventRelay relay, Pair period, MediaLoadInfo loadInfo, int kind) {
        this.relay = relay;
        this.period = period;
        this.loadInfo = loadInfo;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The listener is read at run time, not when the task is built.
        MediaEventListener listener = relay.host.listener;
        // Only kind 0 is a format change; any other value goes to onUpstreamDiscarded.
        if (kind == 0) {
            listener.onDownstreamFormatChanged((Integer) period.first, (PeriodId) period.second, loadInfo);
        } else {
            listener.onUpstreamDiscarded((Integer) period.first, (PeriodId) period.second, loadInfo);
        }
    }
}
