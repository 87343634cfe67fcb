package androidx.camera.core.impl;

/** Stand-in for the camera's capture use-case config. */
public interface G_2 extends k0_2 {}
