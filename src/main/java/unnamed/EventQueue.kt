package unnamed

import kotlinx.coroutines.channels.Channel

class EventQueue(val channel: Channel<Any?>) {
    suspend fun receive(): Any? = channel.receive()

    // The next element, or a FailedResult when there is none now.
    fun poll(): Any? {
        val result = channel.tryReceive()
        return if (result.isSuccess) result.getOrThrow() else FailedResult(result.exceptionOrNull())
    }

    // A FailedResult when the element was refused.
    fun offer(element: Any?): Any? {
        val result = channel.trySend(element)
        return if (result.isSuccess) element else FailedResult(result.exceptionOrNull())
    }

    // True only for the call that closed the queue. Elements already queued can still be polled;
    // cancel is never asked for.
    fun close(cancel: Boolean, cause: Throwable?): Boolean = channel.close(cause)
}
