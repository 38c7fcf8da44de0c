/*
 * Runnable whose behaviour is chosen by kind. Only kind 1 does work: inside a systrace section it
 * triggers the emoji loader, if one exists.
 */
package unnamed;

import android.os.Trace;

public final class EmojiInitTask implements Runnable {
    public final int kind;

    public EmojiInitTask(InitOwner owner, int flags) {
        // This constructor ignores both arguments and always produces the kind 0 task, which does
        // nothing when run.
        this.kind = 0;
    }

    private final void cleanup() {
    }

    private final void reset() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // If no loader instance exists, load is skipped and the task just closes the
                    // trace section.
                    if (EmojiLoader.instance != null) {
                        EmojiLoader.get().load();
                    }
                    return;
                } finally {
                    // The finally block pairs endSection with beginSection even when load throws.
                    Trace.endSection();
                }
            default:
                return;
        }
    }

    public EmojiInitTask(int kind) {
        this.kind = kind;
    }
}
