package io.flutter.plugins.webviewflutter;

/** Stand-in for the web-view plugin's reply owner. */
public interface z {}
