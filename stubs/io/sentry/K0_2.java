package io.sentry;

import app.camera.Holder;

/** Stand-in for the scope's propagation context: q holds the trace id and the span id. */
public final class K0_2 {
    public final Holder q;

    public K0_2(Holder q) {
        this.q = q;
    }
}
