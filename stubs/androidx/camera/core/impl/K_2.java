package androidx.camera.core.impl;

/** Stand-in for the image reader's listener. */
public interface K_2 {
    void e(L_2 imageReader);
}
