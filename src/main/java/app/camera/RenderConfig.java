/*
 * Empty final class with no fields or behaviour of its own.
 */
package app.camera;

public final class RenderConfig {}
