/*
 * Callback that receives a completer and returns an object describing its future.
 */
package completer;

public interface FutureResolver {
    Object describeFuture(FutureCompleter completer);
}
