package unnamed;

// The answer to one method call.
public interface ResultSink {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
