/*
 * An empty class with no members; SessionService takes one as clock.
 */
package unnamed

class SessionClock
