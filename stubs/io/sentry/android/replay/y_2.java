package io.sentry.android.replay;

import android.graphics.Bitmap;

import io.sentry.SentryOptions;
import io.sentry.j1_2;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the replay screenshot recorder: l is set once a copy succeeds, n while it records. */
public final class y_2 {
    public final AtomicBoolean l = new AtomicBoolean();
    public final AtomicBoolean n = new AtomicBoolean(true);
    public final Bitmap i;
    public final j1_2 c;
    public final SentryOptions b;

    public y_2(Bitmap i, j1_2 c, SentryOptions b) {
        this.i = i;
        this.c = c;
        this.b = b;
    }
}
