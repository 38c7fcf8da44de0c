/*
 * Static entry points for Java: create builds a TaskScope, and cancel cancels that scope's job.
 */
package unnamed

import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

object TaskScopes {
    @JvmStatic
    fun create(context: CoroutineContext): TaskScope = TaskScope(context)

    @JvmStatic
    fun cancel(scope: TaskScope) = scope.cancel()
}
