package androidx.camera.core.impl;

/** Stand-in for the camera's analysis use-case config. */
public interface F_2 extends k0_2 {}
