/*
 * Callback contract that is invoked with one untyped success result.
 */
package callbacks;

public interface SuccessAction {
    void invoke(Object result);
}
