/*
 * Empty marker type for frame format descriptions.
 */
package frames;

public interface FrameFormat {}
