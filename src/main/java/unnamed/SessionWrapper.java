/*
 * Wraps one SessionData reference in a final field set at construction.
 */
package unnamed;

public final class SessionWrapper {
    public final SessionData data;

    public SessionWrapper(SessionData sessionData) {
        this.data = sessionData;
    }
}
