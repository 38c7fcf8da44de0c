/*
 * Only stores its five constructor arguments as read-only properties and defines no methods.
 */
package unnamed

class SessionService(val clock: SessionClock, val installations: InstallationsApi, val settings: SettingsStore, val sink: SessionDataSink, val metrics: SessionMetrics)
