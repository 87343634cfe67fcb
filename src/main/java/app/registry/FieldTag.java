/*
 * Empty marker type implemented by field tag values.
 */
package app.registry;

public interface FieldTag {}
