/*
 * Only stores its five constructor arguments as read-only properties and defines no methods.
 */
package unnamed

class SessionCoordinator(val app: AppInstance, val installations: InstallationsApi, val config: SessionConfig, val lifecycle: LifecycleSource, val dispatchers: DispatcherSet)
