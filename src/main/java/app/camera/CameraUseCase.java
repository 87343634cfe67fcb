/*
 * Base state shared by every camera use case: the camera it is bound to, the last session config
 * it opened, and a count of reopen calls.
 */
package app.camera;

import androidx.camera.core.impl.SessionConfig;

public abstract class CameraUseCase {
    public final String cameraId;
    public SessionConfig config;
    public int resets;

    protected CameraUseCase(String cameraId) {
        this.cameraId = cameraId;
    }

    public boolean isCameraAvailable(String id) {
        return cameraId.equals(id);
    }

    public void open(SessionConfig config) {
        this.config = config;
    }

    public void reopen() {
        // This method only counts. Tests override it to observe when a reopen happens.
        resets++;
    }
}
