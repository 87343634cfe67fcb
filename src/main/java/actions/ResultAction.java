/*
 * Callback contract that receives one untyped result object when it is invoked.
 */
package actions;

public interface ResultAction {
    void invoke(Object result);
}
