/*
 * Serializes session events to JSON text. DEFAULT is one shared instance, and the class has no
 * fields, so each call depends only on its argument.
 */
package unnamed;

import java.util.Collections;

import org.json.JSONObject;

public final class SessionEncoders {
    public static final SessionEncoders DEFAULT = new SessionEncoders();

    // The event as JSON text, e.g. {"eventType":"SESSION_START"}.
    public final String encode(SessionEvent sessionEvent) {
        return new JSONObject(Collections.singletonMap("eventType", sessionEvent.type.name())).toString();
    }
}
