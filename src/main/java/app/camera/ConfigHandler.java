/*
 * Camera use case whose config builder wraps an action task of kind 2, carrying this handler, the
 * camera id, the config and the options.
 */
package app.camera;

import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.T_2;
import androidx.camera.core.impl.f_2;

public class ConfigHandler extends CameraUseCase {
    public ConfigHandler(String cameraId) {
        super(cameraId);
    }

    public SessionConfig createConfig(String cameraId, T_2 config, f_2 options) {
        return new SessionConfig(cameraId, new ActionTask(this, cameraId, config, options, 2));
    }
}
