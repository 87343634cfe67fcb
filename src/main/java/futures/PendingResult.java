/*
 * Untyped CompletableFuture subclass that the other result types build on.
 */
package futures;

import java.util.concurrent.CompletableFuture;

public class PendingResult extends CompletableFuture<Object> {}
