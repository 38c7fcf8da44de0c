package unnamed;

/** Runs a task on a target. */
public interface TaskRunner {
    void runTask(Object target, TaskCompletion completion);
}
