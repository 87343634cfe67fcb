/*
 * Empty marker type for objects that run guarded critical sections.
 */
package guard;

public interface SyncGuard {}
