package io.flutter.plugins.webviewflutter;

/** Stand-in for the web-view plugin's registrar; K is its instance manager. */
public final class Q_2 {
    public E_2 K;
}
