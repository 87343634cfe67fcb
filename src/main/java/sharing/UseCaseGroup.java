/*
 * Set of camera use cases with a helper that reopens one of them.
 */
package sharing;

import app.camera.CameraUseCase;

import java.util.HashSet;

public final class UseCaseGroup {
    public final HashSet<CameraUseCase> useCases = new HashSet<>();

    public void resetUseCase(CameraUseCase useCase) {
        useCase.reopen();
    }
}
