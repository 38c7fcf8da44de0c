/*
 * Gets each decoded incoming call and answers through the given ResultSink.
 */
package unnamed;

public interface MethodCallHandler {
    void onMethodCall(MethodCallData call, ResultSink result);
}
