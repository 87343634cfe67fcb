/*
 * Immutable bundle of the settings a JSON encoder needs: per-class encoders for objects and for
 * plain values, a fallback encoder, and whether null fields are skipped.
 */
package json;

import encoding.ValueEncoder;

import java.util.Map;

public final class EncoderConfig {
    /**
     * The maps are stored as they were passed in, not copied.
     */
    public final Map<Class<?>, ValueEncoder> objectEncoders;
    public final Map<Class<?>, ValueEncoder> valueEncoders;
    public final ValueEncoder fallbackEncoder;
    public final boolean ignoreNulls;

    public EncoderConfig(Map<Class<?>, ValueEncoder> objectEncoders, Map<Class<?>, ValueEncoder> valueEncoders,
            ValueEncoder fallbackEncoder, boolean ignoreNulls) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }
}
