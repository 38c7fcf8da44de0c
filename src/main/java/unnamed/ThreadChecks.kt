/*
 * Throws IllegalStateException unless called on the main looper's thread.
 */
package unnamed

import android.os.Looper

object ThreadChecks {
    fun checkMainThread() = check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
}
