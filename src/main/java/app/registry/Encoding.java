/*
 * Enum with a single constant, DEFAULT, for the encoding of a field.
 */
package app.registry;

public enum Encoding { DEFAULT }
