package unnamed;

// Supplies an object on demand, e.g. the camera service for CameraDeviceMonitor.
public interface ServiceProvider {
    Object get();
}
