/*
 * Contract for a resource that closes without a checked exception.
 */
package resources;

public interface CloseableResource {
    void close();
}
