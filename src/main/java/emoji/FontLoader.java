/*
 * Reads a font's bytes from a content provider, named by its authority, on a background executor.
 * It then reports either the bytes or the error to the callback.
 */
package emoji;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class FontLoader {
    public final Object lock = new Object();
    public final Context context;
    public final String authority;
    public ThreadPoolExecutor executor;

    public FontLoader(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    /**
     * The executor is read under the lock and used outside it, so the lock is never held while the
     * task is queued.
     */
    public void load(LoadCallbackWrapper callback) {
        Executor loadExecutor;
        synchronized (lock) {
            loadExecutor = executor;
        }
        loadExecutor.execute(() -> {
            // The URI holds only a content scheme and the authority, with no path.
            Uri uri = new Uri.Builder().scheme("content").authority(authority).build();
            byte[] font;
            // try-with-resources closes the stream. Any throwable from opening or reading,
            // including a null stream's NullPointerException, goes to onFailed and skips onLoaded.
            try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
                font = stream.readAllBytes();
            } catch (Throwable e) {
                callback.onFailed(e);
                return;
            }
            callback.onLoaded(font);
        });
    }
}
