package io.flutter.plugins.webviewflutter;

/** Stand-in for the web-chrome-client API; a is its instance manager. */
public final class c_2 {
    public E_2 a;
}
