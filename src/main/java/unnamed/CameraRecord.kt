/*
 * Pairs a camera's index with its string id; both are fixed at construction.
 */
package unnamed

class CameraRecord(val cameraIndex: Int, val cameraId: String)
