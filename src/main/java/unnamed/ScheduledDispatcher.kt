/*
 * Only stores its five constructor values; store and guard share the StoreGuard type.
 */
package unnamed

import java.util.concurrent.Executor

class ScheduledDispatcher(val executor: Executor, val backends: BackendLookup, val planner: WorkPlanner, val store: StoreGuard, val guard: StoreGuard)
