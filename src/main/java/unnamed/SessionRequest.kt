/*
 * A marker interface with no members; SessionSetup holds one as request.
 */
package unnamed

interface SessionRequest
