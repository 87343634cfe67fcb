package androidx.camera.core.impl;

/** Stand-in for a camera surface that a use case holds. */
public class D_2 {
    public boolean released;

    public void a() {
        released = true;
    }
}
