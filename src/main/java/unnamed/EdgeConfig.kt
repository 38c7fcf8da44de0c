package unnamed

import android.graphics.Rect

// One camera's output settings within an EdgeConfigPair.
class EdgeConfig(val cropRect: Rect, val rotationDegrees: Int, val mirroring: Boolean, val format: Int)
