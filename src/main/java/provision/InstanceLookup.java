/*
 * Empty marker type passed to factories for resolving instances.
 */
package provision;

public interface InstanceLookup {}
