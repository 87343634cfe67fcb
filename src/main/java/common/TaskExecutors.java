/*
 * Supplies an executor that posts every task to the looper of the main thread.
 */
package common;

import android.os.Handler;
import android.os.Looper;

import executors.TaskExecutor;

public final class TaskExecutors {
    public static TaskExecutor defaultExecutor() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
