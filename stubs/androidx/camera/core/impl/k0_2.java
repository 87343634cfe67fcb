package androidx.camera.core.impl;

/** Stand-in for the camera's use-case config. */
public interface k0_2 {}
