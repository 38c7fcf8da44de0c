/*
 * An empty class with no members; SessionService takes one as settings.
 */
package unnamed

class SettingsStore
