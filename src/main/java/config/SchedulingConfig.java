/*
 * Empty marker type for scheduling configuration.
 */
package config;

public interface SchedulingConfig {}
