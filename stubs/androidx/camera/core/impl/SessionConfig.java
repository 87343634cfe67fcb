package androidx.camera.core.impl;

/** Stand-in for the camera's session config and its builder: c() gives the built config. */
public final class SessionConfig {
    public final String cameraId;
    public final a0_2 errorListener;

    public SessionConfig(String cameraId, a0_2 errorListener) {
        this.cameraId = cameraId;
        this.errorListener = errorListener;
    }

    public SessionConfig c() {
        return this;
    }
}
