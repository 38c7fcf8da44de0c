/*
 * Watches the status of one camera in a coroutine-style task scope. The constructor gets the
 * CameraManager from the provider, builds a named scope, creates a status holder with a read view
 * and an event channel with a read view, and launches MonitorLoop at once. So monitoring starts
 * during construction and runs until close cancels the job and the scope. closedFlag makes
 * teardown happen a single time, however many times close is called.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

public final class CameraDeviceMonitor implements AutoCloseable {
    public final CameraThreadConfig config;
    public final String cameraId;
    public final CameraManager cameraManager;
    public final TaskScope monitorScope;
    public final AtomicFlag closedFlag;
    public final MutableStatus statusFlow;
    public final StatusView statusCollector;
    public final EventChannel eventChannel;
    public final EventView eventFlow;
    public final BufferedEvents eventBuffer;
    public final TaskJob monitorJob;

    public CameraDeviceMonitor(ServiceProvider cameraProvider, CameraThreadConfig config, String cameraId, StatusProvider statusProvider) {
        // Calling getClass on each argument throws NullPointerException early if it is null.
        cameraProvider.getClass();
        cameraId.getClass();
        this.config = config;
        this.cameraId = cameraId;
        this.cameraManager = (CameraManager) cameraProvider.get();
        // The scope context joins config.context, the thread name "CXCP-CameraStatusMonitor" and
        // the caller's status provider, so every task launched here inherits all three.
        this.monitorScope = TaskScopes.create(ContextElements.plus(new StatusContextElement(statusProvider), ContextElements.plus(config.context, new ContextName("CXCP-CameraStatusMonitor"))));
        this.closedFlag = AtomicFlags.create(false);
        // Collectors see StatusDefaults.INITIAL until the loop publishes a status.
        this.statusFlow = StatusHolders.create(StatusDefaults.INITIAL);
        this.statusCollector = new StatusView(this.statusFlow);
        OverflowPolicy overflowPolicy = OverflowPolicy.SUSPEND;
        // The channel is created with zero for both size arguments and the SUSPEND overflow
        // policy, which eventBuffer also uses.
        this.eventChannel = EventChannels.create(0, 0, overflowPolicy);
        this.eventFlow = new EventView(this.eventChannel, null);
        StatusEventBlock eventBlock = new StatusEventBlock(this, null, 2);
        this.eventBuffer = new BufferedEvents(eventBlock, EmptyTaskContext.INSTANCE, -2, overflowPolicy);
        // MonitorLoop receives this monitor, so it can read the fields assigned above; they must
        // be set before this launch.
        this.monitorJob = TaskLauncher.launch(this.monitorScope, null, null, new MonitorLoop(this, null, 1), 3);
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        // Only the first call tears down the monitor.
        if (this.closedFlag.setOnce()) {
            // The job is cancelled before the whole scope, which also cancels any other tasks
            // still running in it.
            this.monitorJob.cancel(null);
            TaskScopes.cancel(this.monitorScope);
        }
    }
}
