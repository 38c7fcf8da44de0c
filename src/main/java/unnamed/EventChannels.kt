/*
 * Creates an EventChannel over a new shared flow; policy must share an enum name with
 * BufferOverflow.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object EventChannels {
    @JvmStatic
    fun create(replay: Int, extraBuffer: Int, policy: OverflowPolicy): EventChannel =
        EventChannel(MutableSharedFlow(replay, extraBuffer, BufferOverflow.valueOf(policy.name)))
}
