package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

// Event pulses, e.g. camera access priorities changed.
class EventChannel(@JvmField val flow: MutableSharedFlow<Unit>)
