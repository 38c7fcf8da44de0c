package unnamed;

import kotlin.coroutines.CoroutineContext;

// Where the camera monitor runs: the context (usually a dispatcher) added to its scope.
public final class CameraThreadConfig {
    public final CoroutineContext context;

    public CameraThreadConfig(CoroutineContext context) {
        this.context = context;
    }
}
