/*
 * Holds one started load and, when run, unpacks the period pair into window index and PeriodId for
 * the relay host's listener.
 */
package unnamed;

import android.util.Pair;

/** Delivers a started load to the owner's listener. */
public final class LoadStartedTask implements Runnable {
    public final MediaEventRelay relay;
    public final Pair period;
    public final LoadEventInfo eventInfo;
    public final MediaLoadInfo loadInfo;
    public final int flags;

    public LoadStartedTask(MediaEventRelay relay, Pair period, LoadEventInfo eventInfo, MediaLoadInfo loadInfo, int flags) {
        this.relay = relay;
        this.period = period;
        this.eventInfo = eventInfo;
        this.loadInfo = loadInfo;
        this.flags = flags;
    }

    @Override
    public void run() {
        // The flags value goes to onLoadStarted unchanged; none of its values are checked here.
        relay.host.listener.onLoadStarted((Integer) period.first, (PeriodId) period.second, eventInfo, loadInfo, flags);
    }
}
