/*
 * Holds one stream resolution as an android.util.Size, fixed at construction.
 */
package unnamed

import android.util.Size

class StreamSpec(val resolution: Size)
