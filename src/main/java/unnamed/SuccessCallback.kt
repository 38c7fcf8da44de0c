/*
 * Receives a single result, which may be null, through onSuccess.
 */
package unnamed

interface SuccessCallback {
    fun onSuccess(result: Any?)
}
