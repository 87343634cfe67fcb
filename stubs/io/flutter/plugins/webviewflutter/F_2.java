package io.flutter.plugins.webviewflutter;

import android.os.Handler;

import io.sentry.j1_2;

/** Stand-in for the web-view JavaScript channel: its API, URL and handler. */
public final class F_2 {
    public final j1_2 api;
    public final String url;
    public final Handler handler;

    public F_2(j1_2 api, String url, Handler handler) {
        this.api = api;
        this.url = url;
        this.handler = handler;
    }
}
