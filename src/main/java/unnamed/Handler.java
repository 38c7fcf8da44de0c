package unnamed;

import android.os.Looper;

/** The handler a registered listener's callbacks run on. */
public class Handler extends android.os.Handler {
    public Handler(Looper looper) {
        super(looper);
    }
}
