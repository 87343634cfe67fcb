package androidx.camera.core.impl;

/** Stand-in for the camera's preview use-case config. */
public interface T_2 extends k0_2 {}
