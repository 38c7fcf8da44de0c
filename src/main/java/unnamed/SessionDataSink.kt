/*
 * An empty class with no members; SessionService receives one as sink.
 */
package unnamed

class SessionDataSink
