/*
 * Adapts media load and format events from one child source to its owning host. Each callback
 * first maps the child's window index and period id into the host's terms with resolveMediaPeriod.
 * If that succeeds, it posts a task with the result to host.eventHandler, so listeners run on that
 * handler's thread and not on the caller's. Events whose period cannot be matched are dropped
 * silently.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class MediaEventRelay implements MediaEventListener, SessionEventListener {
    public final SourceOwner host;
    public final SourceInfo info;

    public MediaEventRelay(SourceOwner host, SourceInfo info) {
        this.host = host;
        this.info = info;
    }

    // Returns null when a period id is given but none of the registered periods matches it.
    public final Pair resolveMediaPeriod(int windowIndex, PeriodId periodId) {
        SourceInfo info = this.info;
        PeriodId resolved = null;
        // With a null period id, no lookup happens and the event is forwarded with a null period.
        if (periodId != null) {
            int position = 0;
            while (true) {
                if (position >= info.periodIds.size()) {
                    break;
                } else if (info.periodIds.get(position).sequence == periodId.sequence) {
                    Object periodUid = periodId.uid;
                    Object sourceUid = info.uid;
                    // The forwarded id keeps the caller's period id but replaces its uid with a
                    // pair of the source uid and the original period uid.
                    resolved = periodId.withUid(Pair.create(sourceUid, periodUid));
                    break;
                } else {
                    position++;
                }
            }
            if (resolved == null) {
                return null;
            }
        }
        // The window index is shifted by the source's offset; for example, window 2 with
        // indexOffset 5 is reported as window 7.
        return Pair.create(Integer.valueOf(windowIndex + info.indexOffset), resolved);
    }

    @Override
    public final void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, MediaLoadInfo loadInfo) {
        Pair mediaPeriod = resolveMediaPeriod(windowIndex, periodId);
        if (mediaPeriod != null) {
            // The final argument picks the task's kind. Downstream-format events use 0 and
            // upstream-discarded events use 1.
            this.host.eventHandler.post(new MediaLoadTask(this, mediaPeriod, loadInfo, 0));
        }
    }

    @Override
    public final void onLoadCanceled(int windowIndex, PeriodId periodId, LoadEventInfo eventInfo, MediaLoadInfo loadInfo) {
        Pair mediaPeriod = resolveMediaPeriod(windowIndex, periodId);
        if (mediaPeriod != null) {
            // LoadEventTask serves both canceled (kind 1) and completed (kind 0) loads.
            this.host.eventHandler.post(new LoadEventTask(this, mediaPeriod, eventInfo, loadInfo, 1));
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, PeriodId periodId, LoadEventInfo eventInfo, MediaLoadInfo loadInfo) {
        Pair mediaPeriod = resolveMediaPeriod(windowIndex, periodId);
        if (mediaPeriod != null) {
            this.host.eventHandler.post(new LoadEventTask(this, mediaPeriod, eventInfo, loadInfo, 0));
        }
    }

    @Override
    public final void onLoadError(int windowIndex, PeriodId periodId, LoadEventInfo eventInfo, MediaLoadInfo loadInfo, IOException error, boolean wasCanceled) {
        Pair mediaPeriod = resolveMediaPeriod(windowIndex, periodId);
        if (mediaPeriod != null) {
            // The IOException and the wasCanceled flag are passed on unchanged.
            this.host.eventHandler.post(new LoadErrorTask(this, mediaPeriod, eventInfo, loadInfo, error, wasCanceled));
        }
    }

    @Override
    public final void onLoadStarted(int windowIndex, PeriodId periodId, LoadEventInfo eventInfo, MediaLoadInfo loadInfo, int flags) {
        Pair mediaPeriod = resolveMediaPeriod(windowIndex, periodId);
        if (mediaPeriod != null) {
            // The flags argument is passed on unchanged to the task.
            this.host.eventHandler.post(new LoadStartedTask(this, mediaPeriod, eventInfo, loadInfo, flags));
        }
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, PeriodId periodId, MediaLoadInfo loadInfo) {
        Pair mediaPeriod = resolveMediaPeriod(windowIndex, periodId);
        if (mediaPeriod != null) {
            this.host.eventHandler.post(new MediaLoadTask(this, mediaPeriod, loadInfo, 1));
        }
    }
}
