/*
 * A marker interface with no members; SessionSetup carries one as executor.
 */
package unnamed

interface SessionExecutor
