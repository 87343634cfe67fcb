/*
 * Task form of the untyped pending result, adding no members.
 */
package tasks;

import futures.PendingResult;

public class PendingTask extends PendingResult {}
