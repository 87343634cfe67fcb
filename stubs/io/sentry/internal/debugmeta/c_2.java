package io.sentry.internal.debugmeta;

/** Stand-in for the web-chrome-client API that e_2 is made for. */
public final class c_2 {}
