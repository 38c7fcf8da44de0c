/*
 * Chains an EdgeOutputStep onto a future of any element type, running it on the given executor
 * through Guava's transformAsync.
 */
package unnamed

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

object FutureChains {
    @Suppress("UNCHECKED_CAST")
    fun transformAsync(input: ListenableFuture<*>, step: EdgeOutputStep, executor: Executor): ListenableFuture<*> =
        Futures.transformAsync(input as ListenableFuture<Any?>, step, executor)
}
