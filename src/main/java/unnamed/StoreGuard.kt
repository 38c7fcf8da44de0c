/*
 * An empty class; ScheduledDispatcher takes two of these, store and guard.
 */
package unnamed

class StoreGuard
