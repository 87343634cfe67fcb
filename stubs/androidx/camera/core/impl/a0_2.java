package androidx.camera.core.impl;

/** Stand-in for the camera's session error listener. */
public interface a0_2 {
    void a();
}
