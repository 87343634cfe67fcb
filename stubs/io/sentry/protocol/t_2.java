package io.sentry.protocol;

/** Stand-in for a trace id. */
public final class t_2 {
    public final String id;

    public t_2(String id) {
        this.id = id;
    }
}
