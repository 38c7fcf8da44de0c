/*
 * Wraps a coroutine Job so callers can cancel it with an optional cause.
 */
package unnamed

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

class TaskJob(private val job: Job) {
    fun cancel(cause: CancellationException?) = job.cancel(cause)
}
