/*
 * Empty marker type for frame orientation descriptions.
 */
package frames;

public interface FrameOrientation {}
