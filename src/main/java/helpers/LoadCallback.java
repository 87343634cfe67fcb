/*
 * Outcome callback for a font load, given either the raw bytes or the error.
 */
package helpers;

public interface LoadCallback {
    void onLoaded(byte[] font);

    void onFailed(Throwable error);
}
