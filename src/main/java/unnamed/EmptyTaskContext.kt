/*
 * A coroutine context with no elements, delegating everything to the empty context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyTaskContext : CoroutineContext by EmptyCoroutineContext
