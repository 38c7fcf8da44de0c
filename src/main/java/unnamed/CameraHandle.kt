package unnamed

// A camera whose transform an edge may carry.
interface CameraHandle
