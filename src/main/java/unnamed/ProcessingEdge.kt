package unnamed

// An output edge: links once to a consumer, and only while open.
class ProcessingEdge(val streamSpec: StreamSpec, val hasCameraTransform: Boolean) {
    var consumerLinked = false
    val pendingSurface = SurfaceSlot()
    private var closed = false

    fun ensureOpen() = check(!closed) { "Edge already closed." }

    fun close() {
        closed = true
    }
}
