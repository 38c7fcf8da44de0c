/*
 * Writes a debug-level message to the Android log under the given tag.
 */
package unnamed

import android.util.Log

object DebugLog {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
