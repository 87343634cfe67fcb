/*
 * Callback notified with the exception when a task fails.
 */
package tasks;

public interface FailureListener {
    void onError(Exception error);
}
