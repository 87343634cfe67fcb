/*
 * Frames carry only a size and a fixed YUV format: their planes are empty and their image info and
 * Image are null, unlike a CameraX ImageProxy, whose frames hold pixel data.
 */
package androidx.camera.core.impl;

import android.graphics.ImageFormat;
import android.media.Image;

import app.camera.ImageProxy;

import java.util.ArrayDeque;

/** Stand-in for the camera's image reader (the device): it makes frames and hands out the newest. */
public final class L_2 {
    public final ArrayDeque<Frame> frames = new ArrayDeque<>();
    public boolean closed;

    public Frame capture(int width, int height) {
        Frame frame = new Frame(width, height);
        frames.add(frame);
        return frame;
    }

    public ImageProxy acquireLatestImage() {
        if (closed) {
            throw new IllegalStateException("Image reader is closed");
        }
        Frame latest = frames.pollLast();
        while (!frames.isEmpty()) {
            frames.poll().close();
        }
        return latest;
    }

    public static final class Frame implements ImageProxy {
        public final int width;
        public final int height;
        public boolean closed;

        Frame(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void close() {
            closed = true;
        }

        @Override
        public int getImageFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[0];
        }

        @Override
        public ImageInfo getImageInfo() {
            return null;
        }

        @Override
        public Image getImage() {
            return null;
        }
    }
}
