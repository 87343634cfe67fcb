/*
 * Copies the outcome of one pending result into a completer, running the copy on the given
 * executor.
 */
package futures;

import completion.Completer;

import java.util.concurrent.Executor;

public final class FutureUtils {
    public static void propagate(boolean propagateCancel, PendingResult result, Completer completer, Executor executor) {
        // The callback runs once. A null error means success, so a null value is still passed to
        // set.
        result.whenCompleteAsync((value, error) -> {
            if (error == null) {
                completer.set(value);
            } else {
                completer.setException(error);
            }
        }, executor);
    }
}
