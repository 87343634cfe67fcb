/*
 * Immutable box that carries one pending result from the listenable package.
 */
package app.camera;

import listenable.PendingResult;

public final class FutureHolder {
    public final PendingResult future;

    public FutureHolder(PendingResult future) {
        this.future = future;
    }
}
