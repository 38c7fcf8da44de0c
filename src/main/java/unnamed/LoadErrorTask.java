/*
 * Carries one load error to a listener: when run, it unpacks the period pair and calls onLoadError
 * on the relay host's listener with the stored details and cancel flag.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

/** Delivers a load error to the owner's listener. */
public final class LoadErrorTask implements Runnable {
    public final MediaEventRelay relay;
    public final Pair period;
    public final LoadEventInfo eventInfo;
    public final MediaLoadInfo loadInfo;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorTask(MediaEventRelay relay, Pair period, LoadEventInfo eventInfo, MediaLoadInfo loadInfo, IOException error, boolean wasCanceled) {
        this.relay = relay;
        this.period = period;
        this.eventInfo = eventInfo;
        this.loadInfo = loadInfo;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public void run() {
        // The casts need an Integer first and a PeriodId second; a null first fails when unboxed.
        relay.host.listener.onLoadError((Integer) period.first, (PeriodId) period.second, eventInfo, loadInfo, error, wasCanceled);
    }
}
