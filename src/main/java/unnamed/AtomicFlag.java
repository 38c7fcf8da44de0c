package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicFlag extends AtomicBoolean {
    public AtomicFlag(boolean initialValue) {
        super(initialValue);
    }

    // True only for the call that turns the flag on.
    public boolean setOnce() {
        return compareAndSet(false, true);
    }
}
