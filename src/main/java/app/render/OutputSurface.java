/*
 * Immutable value pairing an EGL surface with its width and height, equal and hashed by all three
 * fields; the constructor's null check lets equals and hashCode call eglSurface methods without
 * further checks.
 */
package app.render;

import android.opengl.EGLSurface;

public final class OutputSurface {
    public final EGLSurface eglSurface;
    public final int height;
    public final int width;

    public OutputSurface(EGLSurface eglSurface, int width, int height) {
        // Only the surface is checked, so zero or negative sizes are stored as given.
        if (eglSurface == null) {
            throw new NullPointerException("Null eglSurface");
        }
        this.eglSurface = eglSurface;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OutputSurface) {
            OutputSurface outputSurface = (OutputSurface) obj;
            // The surfaces are compared with equals, not identity, and both sizes must match, so
            // swapped width and height compare unequal unless the two are the same.
            return this.eglSurface.equals(outputSurface.eglSurface) && this.width == outputSurface.width && this.height == outputSurface.height;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in turn with XOR and the prime 1000003, wrapping on overflow; if the
        // surface hashed to 1000003, width 2 and height 3 would give (2 * 1000003) ^ 3 = 2000005.
        return ((((this.eglSurface.hashCode() ^ 1000003) * 1000003) ^ this.width) * 1000003) ^ this.height;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OutputSurface{eglSurface=");
        sb.append(this.eglSurface);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append("}");
        return sb.toString();
    }
}
