/*
 * Mutable slot for the completer that later settles a result.
 */
package output;

import completer.FutureCompleter;

public final class SettableResult {
    public FutureCompleter completer;
}
