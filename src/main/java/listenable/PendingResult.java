/*
 * Subtype of the futures pending result that adds no members.
 */
package listenable;

public class PendingResult extends futures.PendingResult {}
