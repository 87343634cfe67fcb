/*
 * Camera use case that keeps a queue of session requests, a pending config and a pending flag, and
 * builds action tasks of kind 1.
 */
package app.camera;

import androidx.camera.core.impl.G_2;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.f_2;

import capture.SessionState;

public class SessionHandler extends CameraUseCase {
    /**
     * Each handler owns one of these; its queue and closing flag decide whether a queued request
     * runs.
     */
    public final SessionState sessionState = new SessionState();
    public SessionConfig pending;
    public boolean isPending;

    public SessionHandler(String cameraId) {
        super(cameraId);
    }

    public void setPending(boolean isPending) {
        this.isPending = isPending;
    }

    public SessionConfig createPending(String cameraId, G_2 config, f_2 options) {
        return new SessionConfig(cameraId, new ActionTask(this, cameraId, config, options, 1));
    }
}
