/*
 * Empty marker type for per-frame metrics.
 */
package metrics;

public interface FrameMetrics {}
