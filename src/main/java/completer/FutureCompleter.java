/*
 * Completer subclass with no added behaviour, built around one pending result.
 */
package completer;

import completion.Completer;
import futures.PendingResult;

public class FutureCompleter extends Completer {
    public FutureCompleter(PendingResult result) {
        super(result);
    }
}
