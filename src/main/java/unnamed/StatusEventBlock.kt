/*
 * Bridges camera availability callbacks into a channel. run registers one callback, sends matching
 * events with trySend, and suspends in awaitClose until the producer scope closes, then
 * unregisters the callback.
 */
package unnamed

import android.hardware.camera2.CameraManager
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Sends the monitored camera's availability changes until the flow is closed.
class StatusEventBlock(private val monitor: CameraDeviceMonitor, unused: Any?, flags: Int) {
    suspend fun run(scope: ProducerScope<StatusDefaults>) {
        val callback = object : CameraManager.AvailabilityCallback() {
            override fun onCameraAvailable(cameraId: String) {
                // Events for any other camera id are dropped.
                if (cameraId == monitor.cameraId) {
                    scope.trySend(StatusDefaults.AVAILABLE)
                }
            }

            override fun onCameraUnavailable(cameraId: String) {
                if (cameraId == monitor.cameraId) {
                    scope.trySend(StatusDefaults.UNAVAILABLE)
                }
            }

            override fun onCameraAccessPrioritiesChanged() {
                // Priority changes carry no camera id, so this event is sent whichever camera is
                // monitored.
                scope.trySend(StatusDefaults.PRIORITIES_CHANGED)
            }
        }
        // The direct executor runs callbacks on the thread CameraManager calls them on; trySend
        // never suspends there and returns a failure result when the channel is full or closed.
        monitor.cameraManager.registerAvailabilityCallback(MoreExecutors.directExecutor(), callback)
        scope.awaitClose { monitor.cameraManager.unregisterAvailabilityCallback(callback) }
    }
}
