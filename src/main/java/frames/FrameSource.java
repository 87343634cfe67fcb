/*
 * Empty marker type for sources of frames.
 */
package frames;

public interface FrameSource {}
