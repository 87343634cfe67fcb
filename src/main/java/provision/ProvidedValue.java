/*
 * Empty marker type for values supplied by a provider.
 */
package provision;

public interface ProvidedValue {}
