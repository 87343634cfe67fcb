/*
 * Asks the package manager for content providers that answer the emoji font load action. It builds
 * a loader from the first match that has provider info and returns null when none does.
 */
package helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import emoji.FontConfig;
import emoji.FontLoader;

public final class FontProviderLookup {
    public static FontConfig find(Context context) {
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(
                new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            // Matches without provider info are skipped rather than ending the search.
            if (info.providerInfo != null) {
                return new FontConfig(new FontLoader(context, info.providerInfo.authority));
            }
        }
        return null;
    }
}
