/*
 * Contract that writes one value into an untyped output and may fail with IOException.
 */
package encoding;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, Object output) throws IOException;
}
