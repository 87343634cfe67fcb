package io.flutter.plugins.webviewflutter;

/** Stand-in for the web-view plugin's API registrar; L holds its Q_2. */
public final class o_2 {
    public Object L;
}
