/*
 * Callback contract that is invoked with an error message string.
 */
package callbacks;

public interface ErrorAction {
    void invoke(String message);
}
