package unnamed;

/** Told when a task is done. */
public interface TaskCompletion {
}
