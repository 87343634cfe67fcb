package j$.util;

import java.util.function.Supplier;

/** Stand-in for the desugared library's Objects: it hands on to java.util.Objects. */
public final class Objects {
    public static <T> T requireNonNull(T value) {
        return java.util.Objects.requireNonNull(value);
    }

    public static <T> T requireNonNullElseGet(T value, Supplier<? extends T> supplier) {
        return java.util.Objects.requireNonNullElseGet(value, supplier);
    }
}
