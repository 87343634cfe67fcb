/*
 * Empty marker type for per-frame details.
 */
package details;

public interface FrameDetails {}
