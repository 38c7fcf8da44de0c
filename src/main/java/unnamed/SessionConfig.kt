/*
 * An empty class with no members, passed into SessionCoordinator's constructor.
 */
package unnamed

class SessionConfig
