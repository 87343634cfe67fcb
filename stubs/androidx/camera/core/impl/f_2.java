package androidx.camera.core.impl;

/** Stand-in for the camera's stream spec. */
public final class f_2 {}
