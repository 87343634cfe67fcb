/*
 * Holds the context that a font loading task needs.
 */
package transport;

import android.content.Context;

public final class FontLoaderTask {
    public final Context context;

    public FontLoaderTask(Context context) {
        this.context = context;
    }
}
