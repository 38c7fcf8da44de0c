package unnamed

object CameraMode {
    // A camera with a known mode supports the setup.
    fun isSupported(mode: Any?): Boolean = mode != null
}
