/*
 * Wraps the registry used to look up each camera's current mode.
 */
package unnamed

class CameraState(val registry: CameraModeRegistry)
