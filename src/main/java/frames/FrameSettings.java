/*
 * Empty marker type for per-frame settings.
 */
package frames;

public interface FrameSettings {}
