/*
 * Releases one texture and surface pair when fed any value, ignoring that value, then lowers the
 * owner's surface count and lets the owner decide whether to release itself.
 */
package app.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import consumers.ValueConsumer;

public final class SurfaceTextureReleaser implements ValueConsumer {
    public final SurfaceTexture texture;
    public final SurfaceRenderer owner;
    public final Surface surface;

    public SurfaceTextureReleaser(SurfaceRenderer owner, SurfaceTexture texture, Surface surface) {
        this.owner = owner;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object result) {
        this.texture.setOnFrameAvailableListener(null);
        this.texture.release();
        this.surface.release();
        // Decrementing first means maybeRelease sees the updated count.
        owner.surfaceCount--;
        owner.maybeRelease();
    }
}
