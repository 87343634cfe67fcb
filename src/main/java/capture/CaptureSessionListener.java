/*
 * Immutable holder for one capture session state callback, so that it can be passed around.
 */
package capture;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureSessionListener {
    public final CameraCaptureSession.StateCallback callback;

    public CaptureSessionListener(CameraCaptureSession.StateCallback callback) {
        this.callback = callback;
    }
}
