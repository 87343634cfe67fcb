/*
 * Closable view of one camera frame, exposing its size, format and pixel data, with nested
 * contracts for close notification.
 */
package app.camera;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getImageFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    Image getImage();

    interface PlaneProxy {}

    interface ImageInfo {}

    interface OnImageCloseListener {
        void onImageClosed(ImageProxy image);
    }
}
