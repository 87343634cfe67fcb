/*
 * Empty marker type for information about a surface.
 */
package frames;

public interface SurfaceInfo {}
