/*
 * Settles a pending result with a value, possibly null, or with an exception.
 */
package unnamed

interface ResultCompleter {
    fun complete(result: Any?)

    fun fail(e: Exception)
}
