/*
 * Returns Guava's direct executor, which runs each task on the calling thread.
 */
package unnamed

import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.Executor

object DirectExecutors {
    fun get(): Executor = MoreExecutors.directExecutor()
}
