/*
 * Builds an EventQueue around a kotlinx Channel.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object QueueFactory {
    // Int.MAX_VALUE is Channel.UNLIMITED; the mask is not used.
    fun create(capacity: Int, overflow: OverflowPolicy?, onUndelivered: MultiCallback, mask: Int): EventQueue {
        // Null means SUSPEND; the three names match BufferOverflow's constants, so valueOf finds
        // each one.
        val policy = BufferOverflow.valueOf((overflow ?: OverflowPolicy.SUSPEND).name)
        return EventQueue(Channel(capacity, policy, onUndelivered))
    }
}
