package unnamed;

/** Handles one result. */
public interface ResultConsumer {
    void handle(Object result);
}
