package io.flutter.plugins.webviewflutter;

/** Stand-in for a web view that can be destroyed. */
public interface S_2 {
    void destroy();
}
