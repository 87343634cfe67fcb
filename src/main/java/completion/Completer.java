/*
 * Writes a value or a failure into the pending result it wraps. As with CompletableFuture, the
 * first completion wins and later calls have no effect.
 */
package completion;

import futures.PendingResult;

public class Completer {
    public final PendingResult result;

    public Completer(PendingResult result) {
        this.result = result;
    }

    public final void set(Object value) {
        result.complete(value);
    }

    public final void setException(Throwable error) {
        result.completeExceptionally(error);
    }
}
