/*
 * Static bridge that passes a surface-prepared notification for a capture session to the given
 * state callback unchanged.
 */
package capture;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

public final class CaptureCallbacks {
    public static void onSurfacePrepared(CameraCaptureSession.StateCallback callback, CameraCaptureSession session,
            Surface surface) {
        callback.onSurfacePrepared(session, surface);
    }
}
