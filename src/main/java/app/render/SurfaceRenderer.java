/*
 * Releases its OpenGL renderer exactly once, on the first call made while no surfaces remain.
 */
package app.render;

import androidx.camera.core.impl.OpenGlRenderer;

public final class SurfaceRenderer {
    public final OpenGlRenderer glRenderer = new OpenGlRenderer();
    public int surfaceCount;
    public boolean released;

    public void maybeRelease() {
        // Once released is set, later calls do nothing, even if surfaceCount drops to zero again.
        if (surfaceCount == 0 && !released) {
            released = true;
            glRenderer.release();
        }
    }
}
