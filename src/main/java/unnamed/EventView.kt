package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

// Read-only view of an EventChannel; the job is not used.
class EventView(channel: EventChannel, job: Job?) {
    @JvmField val flow: SharedFlow<Unit> = channel.flow.asSharedFlow()
}
