package io.sentry.android.replay;

/** Stand-in for the replay recorder's config. */
public final class z {
    public final int width;
    public final int height;
    public final int frameRate;

    public z(int width, int height, int frameRate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }
}
