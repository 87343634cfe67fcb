/*
 * Blocks the calling thread until the task finishes and rethrows any failure as
 * ExecutionException.
 */
package helpers;

import futures.PendingResult;

import java.util.concurrent.ExecutionException;

public final class TaskWaiter {
    public static Object await(PendingResult task) throws ExecutionException, InterruptedException {
        return task.get();
    }
}
