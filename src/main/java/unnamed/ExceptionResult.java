/*
 * Result that holds an Exception in a final field, exactly as it was given.
 */
package unnamed;

public final class ExceptionResult implements Result {
    public final Exception exception;

    public ExceptionResult(Exception exc) {
        this.exception = exc;
    }
}
