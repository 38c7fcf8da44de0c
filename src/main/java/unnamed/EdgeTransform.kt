package unnamed

import android.graphics.Rect
import android.util.Size

// One camera's input transform; camera is null when the input carries no camera transform.
data class EdgeTransform(val resolution: Size, val cropRect: Rect, val camera: CameraHandle?, val rotationDegrees: Int, val mirroring: Boolean)
