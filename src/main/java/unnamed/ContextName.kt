/*
 * A coroutine context that acts as a CoroutineName with the given name, by delegation.
 */
package unnamed

import kotlinx.coroutines.CoroutineName
import kotlin.coroutines.CoroutineContext

class ContextName(name: String) : CoroutineContext by CoroutineName(name)
