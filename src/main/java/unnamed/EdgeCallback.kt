package unnamed

import android.util.Log
import com.google.common.util.concurrent.FutureCallback

// Hands a ready output to the holder's processor; a failure is only logged.
class EdgeCallback(id: Int, private val holder: TypedHolder, private val edge: ProcessingEdge) : FutureCallback<Any?> {
    override fun onSuccess(result: Any?) {
        (holder.primary as ProcessorHandle).onOutputSurface(result)
    }

    override fun onFailure(t: Throwable) {
        Log.e("DualSurfaceProcessorNode", "Failed to set up output surface of " + edge, t)
    }
}
