/*
 * Combines two coroutine contexts; elements of the second replace same-key elements of the first.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object ContextElements {
    @JvmStatic
    fun plus(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}
