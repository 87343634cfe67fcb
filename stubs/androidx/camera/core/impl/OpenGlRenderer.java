package androidx.camera.core.impl;

/** Stand-in for the OpenGL renderer: it tracks only whether it is initialised. */
public final class OpenGlRenderer {
    public boolean initialized;

    public void init(Object config) {
        if (initialized) {
            throw new IllegalStateException("OpenGlRenderer is already initialized");
        }
        initialized = true;
    }

    public void release() {
        initialized = false;
    }
}
