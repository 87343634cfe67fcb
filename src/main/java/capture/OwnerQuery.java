/*
 * Empty marker type used as the argument to owner lookups.
 */
package capture;

public interface OwnerQuery {}
