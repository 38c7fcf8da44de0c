package unnamed

// The current mode of each camera, by camera id.
fun interface CameraModeRegistry {
    fun stateFor(cameraId: String): Any?
}
