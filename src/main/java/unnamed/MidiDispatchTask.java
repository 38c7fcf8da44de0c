package unnamed;

import java.util.Map;

// Runs on the main looper: hands a MIDI event to the MIDI plug-in's current event sink, if any.
public final class MidiDispatchTask implements Runnable {
    public final long nanoTime;
    public final TypedHolder holder;
    public final Map event;

    public MidiDispatchTask(long nanoTime, TypedHolder holder, Map event) {
        this.nanoTime = nanoTime;
        this.holder = holder;
        this.event = event;
    }

    @Override
    public void run() {
        ResultCallback sink = (ResultCallback) holder.tertiary;
        if (sink != null) {
            sink.success(event);
        }
    }
}
