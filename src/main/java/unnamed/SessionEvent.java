/*
 * Carries one event type, fixed at construction; the enum defines only SESSION_START.
 */
package unnamed;

public final class SessionEvent {
    public final EventType type;

    public SessionEvent(EventType eventType) {
        this.type = eventType;
    }

    public enum EventType {
        SESSION_START
    }
}
