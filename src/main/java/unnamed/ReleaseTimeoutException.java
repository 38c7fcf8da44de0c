package unnamed;

/** Thrown when releasing the player takes too long. */
public class ReleaseTimeoutException extends RuntimeException {
    public final int operation;

    public ReleaseTimeoutException(String message, int operation) {
        super(message);
        this.operation = operation;
    }
}
