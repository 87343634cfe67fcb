/*
 * Completer bound to a fresh pending task that it creates itself, settable through setResult.
 */
package results;

import completion.Completer;
import tasks.PendingTask;

public final class ResultSource extends Completer {
    public ResultSource() {
        super(new PendingTask());
    }

    public void setResult(Object value) {
        set(value);
    }
}
