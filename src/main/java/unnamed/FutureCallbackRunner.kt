package unnamed

import com.google.common.util.concurrent.Futures
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

// Runs once the future is done: its value goes to onSuccess, its failure to onFailure.
class FutureCallbackRunner(id: Int, private val future: Future<*>, private val callback: EdgeCallback) : Runnable {
    override fun run() {
        val value = try {
            Futures.getDone(future)
        } catch (e: ExecutionException) {
            callback.onFailure(e.cause ?: e)
            return
        } catch (e: RuntimeException) {
            // A cancelled future throws CancellationException.
            callback.onFailure(e)
            return
        }
        callback.onSuccess(value)
    }
}
