package io.sentry;

/** Stand-in for a span id. */
public final class P1_2 {
    public final String id;

    public P1_2(String id) {
        this.id = id;
    }
}
