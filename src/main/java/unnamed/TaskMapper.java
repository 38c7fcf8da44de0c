package unnamed;

import java.util.concurrent.Executor;

// Runs each runnable at once, on the calling thread.
public final class TaskMapper implements Executor {
    public final int id;

    public TaskMapper(int i) {
        this.id = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
