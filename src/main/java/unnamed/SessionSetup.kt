/*
 * Groups eight setup values; as a data class it gets equals, hashCode and copy over all eight.
 */
package unnamed

data class SessionSetup(
    val request: SessionRequest,
    val executor: SessionExecutor,
    val cameraIndex: Int,
    val firstMap: Map<*, *>,
    val secondMap: Map<*, *>,
    val surfaceSpec: SurfaceSpec?,
    val streamSpec: StreamSpec,
    val supported: Boolean
)
