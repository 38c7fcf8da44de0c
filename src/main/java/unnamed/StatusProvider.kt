package unnamed

import kotlinx.coroutines.Job

// The parent lifetime of the monitor's scope; without a job the scope has no parent.
class StatusProvider @JvmOverloads constructor(@JvmField val job: Job? = null)
