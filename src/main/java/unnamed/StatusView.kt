/*
 * Exposes the status flow without write access; value reads its current state on each access.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// Read-only view of a MutableStatus.
class StatusView(status: MutableStatus) {
    @JvmField val flow: StateFlow<StatusDefaults> = status.flow.asStateFlow()

    val value: StatusDefaults
        get() = flow.value
}
