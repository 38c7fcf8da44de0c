/*
 * Turns a callback-style event block into a buffered flow that runs in the given context.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

// The block's events, buffered; capacity -2 is Channel.BUFFERED.
class BufferedEvents(block: StatusEventBlock, context: CoroutineContext, capacity: Int, policy: OverflowPolicy) {
    /**
     * The policy is mapped to BufferOverflow by enum name, so an OverflowPolicy constant with no
     * same-named BufferOverflow makes valueOf throw.
     */
    @JvmField val flow: Flow<StatusDefaults> =
        callbackFlow { block.run(this) }.buffer(capacity, BufferOverflow.valueOf(policy.name)).flowOn(context)
}
