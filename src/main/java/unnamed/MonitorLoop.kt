package unnamed

import kotlinx.coroutines.CoroutineScope

// Applies the monitor's events: availability becomes its status, a priority change is an event.
class MonitorLoop(private val monitor: CameraDeviceMonitor, unused: Any?, flags: Int) {
    suspend fun run(scope: CoroutineScope) {
        monitor.eventBuffer.flow.collect {
            if (it == StatusDefaults.PRIORITIES_CHANGED) {
                monitor.eventChannel.flow.emit(Unit)
            } else {
                monitor.statusFlow.flow.value = it
            }
        }
    }
}
