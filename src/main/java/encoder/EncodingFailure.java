/*
 * Unchecked exception raised when no encoder can handle a value.
 */
package encoder;

public class EncodingFailure extends RuntimeException {
    public EncodingFailure(String message) {
        super(message);
    }
}
