package io.flutter.plugins.webviewflutter;

/** Stand-in for the web-view API that removes instances; a is its instance manager. */
public final class b_2 {
    public E_2 a;
}
