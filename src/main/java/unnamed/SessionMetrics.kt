/*
 * An empty class with no members; SessionService receives one as metrics.
 */
package unnamed

class SessionMetrics
