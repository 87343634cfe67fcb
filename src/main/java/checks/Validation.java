/*
 * Fails fast with NullPointerException when it is handed a null resume callback.
 */
package checks;

import continuations.ResumeCallback;

import java.util.Objects;

public final class Validation {
    public static void verify(ResumeCallback callback) {
        Objects.requireNonNull(callback);
    }
}
