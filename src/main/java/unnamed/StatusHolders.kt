/*
 * Creates a MutableStatus whose MutableStateFlow starts at the given value.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

object StatusHolders {
    @JvmStatic
    fun create(initial: StatusDefaults): MutableStatus = MutableStatus(MutableStateFlow(initial))
}
