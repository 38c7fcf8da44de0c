package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object TaskLauncher {
    // Null context and start mean the defaults; the mask is not used.
    @JvmStatic
    fun launch(scope: TaskScope, context: CoroutineContext?, start: CoroutineStart?, loop: MonitorLoop, mask: Int): TaskJob =
        TaskJob(scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { loop.run(this) })
}
