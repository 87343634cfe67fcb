/*
 * Runnable that, when run, ties a pending result to a completer so that its value or failure is
 * copied across. Using Runnable::run as the executor makes the copy happen on the completing
 * thread, or at once if the result is already done.
 */
package tasks;

import completion.Completer;

import futures.FutureUtils;
import futures.PendingResult;

public final class TaskRunnable implements Runnable {
    public final PendingResult result;
    public final Completer completer;
    public final int kind;

    public TaskRunnable(PendingResult result, Completer completer, int kind) {
        this.result = result;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 22 is the only kind: the outcome of the result reaches the completer.
        FutureUtils.propagate(false, result, completer, Runnable::run);
    }
}
