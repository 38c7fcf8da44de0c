/*
 * A record of one output surface with its sharing, mirror, group and range settings.
 */
package unnamed

data class OutputConfigValue(val surface: SurfaceHandle, val sharedSurfaces: List<*>, val mirrorMode: Int, val surfaceGroupId: Int, val dynamicRange: DynamicRangeSpec)
