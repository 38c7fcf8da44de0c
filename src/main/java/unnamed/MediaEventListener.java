/*
 * Load-lifecycle and format callbacks for a media source, each keyed by window index and PeriodId.
 * Every method has an empty default body, so an implementation overrides only the events it cares
 * about; the task classes call them from their run methods.
 */
package unnamed;

import java.io.IOException;

/** Load events of a media source, by window index and period. */
public interface MediaEventListener {
    default void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, MediaLoadInfo loadInfo) {
    }

    default void onLoadCanceled(int windowIndex, PeriodId periodId, LoadEventInfo eventInfo, MediaLoadInfo loadInfo) {
    }

    default void onLoadCompleted(int windowIndex, PeriodId periodId, LoadEventInfo eventInfo, MediaLoadInfo loadInfo) {
    }

    default void onLoadError(int windowIndex, PeriodId periodId, LoadEventInfo eventInfo, MediaLoadInfo loadInfo, IOException error, boolean wasCanceled) {
    }

    default void onLoadStarted(int windowIndex, PeriodId periodId, LoadEventInfo eventInfo, MediaLoadInfo loadInfo, int flags) {
    }

    default void onUpstreamDiscarded(int windowIndex, PeriodId periodId, MediaLoadInfo loadInfo) {
    }
}
