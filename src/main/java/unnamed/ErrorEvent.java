package unnamed;

/** A playback error: its type, cause and error code. */
public class ErrorEvent extends Exception {
    public final int type;
    public final int errorCode;

    public ErrorEvent(int type, Throwable cause, int errorCode) {
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}
