/*
 * Wraps the incoming surface with the format and both transforms into an Output, and returns it as
 * an already completed future.
 */
package unnamed

import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

// Turns the edge's surface into the output handed to the processor.
class EdgeOutputStep(edge: ProcessingEdge, slot: SurfaceSlot, private val format: Int, private val firstTransform: EdgeTransform, private val secondTransform: EdgeTransform) : AsyncFunction<Any?, Any?> {
    /**
     * A data class, so two Outputs with equal parts compare equal.
     */
    data class Output(val surface: Any?, val format: Int, val firstTransform: EdgeTransform, val secondTransform: EdgeTransform)

    /**
     * Never waits or fails; the future is done on return.
     */
    override fun apply(surface: Any?): ListenableFuture<Any?> = Futures.immediateFuture(Output(surface, format, firstTransform, secondTransform))
}
