package io.sentry;

/** Stand-in for a pair of plugin objects, K and L. */
public final class j1_2 {
    public Object K;
    public Object L;
}
