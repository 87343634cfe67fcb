/*
 * Camera use case that owns a frame analyzer and a surface, and builds a brand-new surface every
 * time it creates a session config.
 */
package app.camera;

import androidx.camera.core.impl.D_2;
import androidx.camera.core.impl.F_2;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.f_2;

public class CameraHandler extends CameraUseCase {
    public final FrameProcessor analyzer;
    public D_2 surface;

    public CameraHandler(String cameraId, FrameProcessor analyzer) {
        super(cameraId);
        this.analyzer = analyzer;
    }

    public SessionConfig createSession(String cameraId, F_2 config, f_2 options) {
        surface = new D_2();
        // The fifth argument, 0, is what sets this task apart from the kinds 1, 2 and 3 that the
        // sibling handlers pass.
        return new SessionConfig(cameraId, new ActionTask(this, cameraId, config, options, 0));
    }
}
