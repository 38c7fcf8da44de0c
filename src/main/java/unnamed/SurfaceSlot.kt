package unnamed

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

// An edge's surface, provided later by its producer through the future.
class SurfaceSlot {
    @JvmField val future: SettableFuture<Any?> = SettableFuture.create()

    fun surfaceFuture(): ListenableFuture<*> = future
}
