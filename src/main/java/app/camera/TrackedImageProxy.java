/*
 * Forwarding image proxy subclass that adds nothing beyond its constructor.
 */
package app.camera;

public final class TrackedImageProxy extends ForwardingImageProxy {
    public TrackedImageProxy(ImageProxy imageProxy) {
        super(imageProxy);
    }
}
