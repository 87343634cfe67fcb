/*
 * Helpers that build a one-entry map keyed by class and then freeze it behind a read-only view.
 */
package app.camera;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Descriptors {
    public static Map<Class<?>, Object> of(Class<?> type, Object property) {
        Map<Class<?>, Object> properties = new HashMap<>();
        properties.put(type, property);
        return properties;
    }

    /**
     * The view wraps the map rather than copying it, so later writes to the argument still show
     * through.
     */
    public static Map<Class<?>, Object> build(Map<Class<?>, Object> properties) {
        return Collections.unmodifiableMap(properties);
    }
}
