/*
 * Wraps a font load callback so that the loading executor is shut down after either outcome, even
 * if the inner callback throws.
 */
package emoji;

import helpers.LoadCallback;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoadCallbackWrapper implements LoadCallback {
    public final LoadCallback callback;
    public final ThreadPoolExecutor executor;

    public LoadCallbackWrapper(LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(byte[] font) {
        // finally runs shutdown whether the inner callback returns or throws. Shutdown lets queued
        // tasks finish but refuses new ones.
        try {
            callback.onLoaded(font);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
