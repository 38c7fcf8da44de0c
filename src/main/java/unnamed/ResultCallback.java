package unnamed;

// The sink of an event stream.
public interface ResultCallback {
    void success(Object event);

    void error(String code, String message, Object details);

    void endOfStream();
}
