/*
 * A CoroutineScope that delegates to CoroutineScope(context), which adds a Job when the context
 * lacks one.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class TaskScope(context: CoroutineContext) : CoroutineScope by CoroutineScope(context)
