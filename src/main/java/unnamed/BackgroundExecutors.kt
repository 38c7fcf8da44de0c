/*
 * Each call creates a new executor that runs its tasks one at a time on one thread.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BackgroundExecutors {
    fun create(): ExecutorService = Executors.newSingleThreadExecutor()
}
