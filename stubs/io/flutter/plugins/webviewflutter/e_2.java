package io.flutter.plugins.webviewflutter;

/** Stand-in for the web-chrome-client view callback. */
public final class e_2 {
    public final io.sentry.internal.debugmeta.c_2 api;

    public e_2(io.sentry.internal.debugmeta.c_2 api) {
        this.api = api;
    }
}
