/*
 * Camera use case that owns a group of other use cases, counts setup calls, and builds action
 * tasks of kind 3.
 */
package sharing;

import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.f_2;
import androidx.camera.core.impl.k0_2;

import app.camera.ActionTask;
import app.camera.CameraUseCase;

public class ControllerHandler extends CameraUseCase {
    public final UseCaseGroup sessionState = new UseCaseGroup();
    /**
     * Raised by setup. The tests expect one setup per session error, even for a different camera.
     */
    public int setups;

    public ControllerHandler(String cameraId) {
        super(cameraId);
    }

    public void setup() {
        setups++;
    }

    public SessionConfig createController(String cameraId, k0_2 config, f_2 options) {
        return new SessionConfig(cameraId, new ActionTask(this, cameraId, config, options, 3));
    }
}
