/*
 * Throws IllegalStateException with the message; the Nothing return type marks that it never
 * returns.
 */
package unnamed

object Failures {
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
