/*
 * Maps an input to a pending result that is completed later.
 */
package futures;

import listenable.PendingResult;

public interface AsyncTransform {
    PendingResult apply(Object input);
}
