/*
 * Passes every image accessor through to the wrapped proxy and keeps a set of close listeners
 * guarded by mLock. close() closes the delegate first and then calls each listener with this
 * wrapper, so listeners always see an image that is already closed. Because the set is a HashSet,
 * a listener added twice is notified only once per close.
 */
package app.camera;

import android.media.Image;

import java.util.HashSet;

/**
 * <p>An abstract class that wraps an {@link ImageProxy}; the derived class can intercept the
 * {@link #close()} calls.
 */
public abstract class ForwardingImageProxy implements ImageProxy, AutoCloseable {

    public final ImageProxy mDelegate;

    public final Object mLock = new Object();

    public final HashSet<OnImageCloseListener> mOnImageCloseListeners = new HashSet<>();

    public ForwardingImageProxy(ImageProxy imageProxy) {
        mDelegate = imageProxy;
    }

    public final void addOnImageCloseListener(OnImageCloseListener listener) {
        synchronized (mLock) {
            mOnImageCloseListeners.add(listener);
        }
    }

    @Override
    public void close() {
        // The delegate closes before the snapshot is taken, so a listener added during
        // notification is not called for this close.
        mDelegate.close();
        HashSet<OnImageCloseListener> listeners;
        synchronized (mLock) {
            listeners = new HashSet<>(mOnImageCloseListeners);
        }
        // Listeners are notified outside the lock, on a snapshot of the set.
        for (OnImageCloseListener listener : listeners) {
            listener.onImageClosed(this);
        }
    }

    @Override
    public final int getImageFormat() {
        return mDelegate.getImageFormat();
    }

    @Override
    public int getHeight() {
        return mDelegate.getHeight();
    }

    @Override
    public int getWidth() {
        return mDelegate.getWidth();
    }

    @Override
    public final PlaneProxy[] getPlanes() {
        return mDelegate.getPlanes();
    }

    @Override
    public ImageInfo getImageInfo() {
        return mDelegate.getImageInfo();
    }

    @Override
    public final Image getImage() {
        return mDelegate.getImage();
    }
}
