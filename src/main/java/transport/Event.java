/*
 * Immutable pair of an untyped payload and its map of string metadata.
 */
package transport;

import java.util.Map;

public final class Event {
    public final Object payload;
    public final Map<String, String> metadata;

    public Event(Object payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }
}
