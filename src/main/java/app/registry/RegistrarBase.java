/*
 * Abstract base type with no fields, methods or behaviour of its own.
 */
package app.registry;

public abstract class RegistrarBase {}
