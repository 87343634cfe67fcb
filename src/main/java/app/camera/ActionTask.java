/*
 * Runs one of four camera setup routines when a() is called, picked by the kind fixed at
 * construction. Kind 0 releases the old surface and detaches the analyzer before building a
 * session, kind 1 builds a pending object while the shared session state is marked closing, kind 2
 * builds a config, and any other kind runs setup, builds a controller and resets every use case in
 * its group. Each branch casts target, and for kinds 0 to 2 also config, to the types that branch
 * needs, so kind, target and config must be passed in a matching set. Open and reopen run only
 * when isCameraAvailable(cameraId) returns true.
 */
package app.camera;

import androidx.camera.core.impl.a0_2;
import androidx.camera.core.impl.f_2;
import androidx.camera.core.impl.k0_2;

import capture.SessionState;
import common.Threads;
import sharing.ControllerHandler;
import sharing.UseCaseGroup;

public final class ActionTask implements a0_2 {

    public final f_2 options;

    public final String cameraId;

    public final k0_2 config;

    public final CameraUseCase target;

    /**
     * Picks the branch in a(): 0, 1 and 2 have their own cases, and any other value falls to the
     * controller case.
     */
    public final int kind;

    public ActionTask(CameraUseCase target, final String cameraId,
               final k0_2 config,
               final f_2 options,
               final int kind) {
        this.kind = kind;
        this.target = target;
        this.cameraId = cameraId;
        this.config = config;
        this.options = options;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0: {
                CameraHandler handler = (CameraHandler) target;
                Threads.checkMainThread();
                androidx.camera.core.impl.D_2 surface = handler.surface;
                // The old surface is released and the field cleared before any new session is
                // built, so a later call finds null and skips the release.
                if (surface != null) {
                    surface.a();
                    handler.surface = null;
                }
                handler.analyzer.detach();

                if (handler.isCameraAvailable(cameraId)) {
                    handler.open(handler.createSession(cameraId, (androidx.camera.core.impl.F_2) config,
                            options).c());
                    handler.reopen();
                }
                break;
            }
            case 1: {
                SessionHandler handler = (SessionHandler) target;

                if (handler.isCameraAvailable(cameraId)) {
                    final SessionState sessionState = handler.sessionState;
                    Threads.checkMainThread();
                    // closing stays true while the pending object is replaced and opened; it is
                    // reset and processNext runs only after reopen returns.
                    sessionState.closing = true;
                    handler.setPending(true);
                    handler.pending = handler.createPending(cameraId,
                            (androidx.camera.core.impl.G_2) config, options);
                    handler.open(handler.pending.c());
                    handler.reopen();
                    Threads.checkMainThread();
                    sessionState.closing = false;
                    sessionState.processNext();
                } else {
                    // When the camera is unavailable, the pending flag is cleared and no new
                    // pending object is made.
                    handler.setPending(false);
                }
                break;
            }
            case 2: {
                ConfigHandler handler = (ConfigHandler) target;

                if (handler.isCameraAvailable(cameraId)) {
                    handler.open(handler.createConfig(cameraId, (androidx.camera.core.impl.T_2) config,
                            options).c());
                    handler.reopen();
                }
                break;
            }
            default: {
                ControllerHandler handler = (ControllerHandler) target;
                handler.setup();

                if (handler.isCameraAvailable(cameraId)) {
                    handler.open(handler.createController(cameraId, config, options));
                    handler.reopen();
                    UseCaseGroup group = handler.sessionState;
                    Threads.checkMainThread();
                    // After the controller is opened and reopened, each use case in the group is
                    // reset.
                    for (CameraUseCase useCase : group.useCases) {
                        group.resetUseCase(useCase);
                    }
                }
            }
        }
    }
}
