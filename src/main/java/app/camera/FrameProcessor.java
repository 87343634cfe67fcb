/*
 * Takes the newest image from a reader and wraps it so that closing it lowers the pending-frame
 * count. It then hands the image to the analyzer, or closes it at once when detached.
 */
package app.camera;

import androidx.camera.core.impl.L_2;

import consumers.ValueConsumer;

public final class FrameProcessor {
    public final Object mLock = new Object();
    public final ValueConsumer analyzer;
    /**
     * This class only ever lowers the count, and it does so under mLock.
     */
    public int pendingFrames;
    public volatile boolean detached;

    public FrameProcessor(ValueConsumer analyzer) {
        this.analyzer = analyzer;
    }

    public void processImage(L_2 imageReader) {
        ImageProxy image = imageReader.acquireLatestImage();
        // With no image there is nothing to close later, so the count is lowered here directly.
        if (image == null) {
            synchronized (mLock) {
                pendingFrames--;
            }
            return;
        }
        TrackedImageProxy proxy = new TrackedImageProxy(image);
        proxy.addOnImageCloseListener(closed -> {
            synchronized (mLock) {
                pendingFrames--;
            }
        });
        // The field is volatile, so a detach from another thread is seen here. Closing fires the
        // listener above, so the count still drops.
        if (detached) {
            proxy.close();
        } else {
            analyzer.accept(proxy);
        }
    }

    public void detach() {
        detached = true;
    }
}
