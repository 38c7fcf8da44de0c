package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

// The monitor's current status, written by its loop.
class MutableStatus(@JvmField val flow: MutableStateFlow<StatusDefaults>)
