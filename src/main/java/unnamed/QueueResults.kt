/*
 * unwrap rethrows a FailedResult's cause, or an IllegalStateException when there is none;
 * otherwise it returns its input.
 */
package unnamed

object QueueResults {
    fun unwrap(result: Any?): Any? {
        if (result is FailedResult) {
            throw result.cause ?: IllegalStateException("No element")
        }
        return result
    }
}
