/*
 * Process-wide singleton with one mutable slot for a future holder.
 */
package results;

import app.camera.FutureHolder;

public final class SharedResult {
    public static final SharedResult INSTANCE = new SharedResult();

    public FutureHolder value;
}
