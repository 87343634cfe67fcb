/*
 * Builds the exception used when no encoder exists for the class of a value.
 */
package util;

import encoder.EncodingFailure;

public final class Support {
    public static RuntimeException failure(Object value) {
        return new EncodingFailure("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
