/*
 * Receives listen with its arguments and an event sink, and receives cancel with arguments.
 */
package unnamed;

public interface StreamListener {
    void onListen(Object arguments, ResultCallback sink);

    void onCancel(Object arguments);
}
