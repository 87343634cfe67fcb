/*
 * Callback that receives the result value when a task succeeds.
 */
package tasks;

public interface SuccessListener {
    void accept(Object result);
}
