package unnamed

import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

// A supervisor job under the provider's job, so one failed child does not end the monitor.
class StatusContextElement(provider: StatusProvider?) : CoroutineContext by SupervisorJob(provider?.job)
