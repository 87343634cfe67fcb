/*
 * Mutable slot for a completer, stored as closeCompleter after construction.
 */
package output;

import completer.FutureCompleter;

public final class SurfaceOutput {
    public FutureCompleter closeCompleter;
}
