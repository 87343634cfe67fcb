/*
 * Streams an object graph to a Writer as JSON. encode picks a branch by runtime type: null,
 * numbers, booleans and text become JSON primitives; maps become objects whose entries go through
 * add; collections become arrays. Any other value goes to a value encoder registered for its exact
 * class, or else is wrapped in an object that an object encoder or the fallback fills. Custom
 * encoders receive this instance as their output and call add or encode on it, so nesting recurses
 * through one writer.
 */
package json;

import android.util.JsonWriter;

import encoding.ValueEncoder;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

public final class JsonEncoder {
    public final Writer writer;
    private final JsonWriter json;
    private final Map<Class<?>, ValueEncoder> objectEncoders;
    private final Map<Class<?>, ValueEncoder> valueEncoders;
    private final ValueEncoder fallbackEncoder;
    private final boolean ignoreNulls;

    public JsonEncoder(Writer writer, Map<Class<?>, ValueEncoder> objectEncoders,
            Map<Class<?>, ValueEncoder> valueEncoders, ValueEncoder fallbackEncoder, boolean ignoreNulls) {
        this.writer = writer;
        this.json = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    /**
     * Branch order matters. A class registered in either encoder map is never consulted if it is
     * also a Number, Boolean, CharSequence, Map or Collection.
     */
    public JsonEncoder encode(Object value) throws IOException {
        if (value == null) {
            json.nullValue();
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            json.value(value.toString());
        } else if (value instanceof Map) {
            json.beginObject();
            // Keys are turned into strings, so a map holding both 1 and "1" writes the name "1"
            // twice.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            json.endObject();
        } else if (value instanceof Collection) {
            json.beginArray();
            for (Object element : (Collection<?>) value) {
                encode(element);
            }
            json.endArray();
        } else if (valueEncoders.containsKey(value.getClass())) {
            // Lookup uses the exact class, so a subclass of a registered class falls through to
            // the object branch.
            valueEncoders.get(value.getClass()).encode(value, this);
        } else {
            json.beginObject();
            // Whatever the chosen encoder writes ends up inside braces; an encoder that writes
            // nothing yields {}.
            objectEncoders.getOrDefault(value.getClass(), fallbackEncoder).encode(value, this);
            json.endObject();
        }
        return this;
    }

    public JsonEncoder add(String name, Object value) throws IOException {
        // Only a null with ignoreNulls set is skipped, and its name is dropped along with it.
        // Otherwise the name is written and encode writes null.
        if (value == null && ignoreNulls) {
            return this;
        }
        json.name(name);
        return encode(value);
    }

    /**
     * Flushes the JsonWriter through to the Writer, which stays open.
     */
    public void finish() throws IOException {
        json.flush();
    }
}
