/*
 * Empty marker type for backends that send events.
 */
package backend;

public interface TransportBackend {}
