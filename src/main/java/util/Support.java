package util;

import encoder.EncodingFailure;

public final class Support {
    public static RuntimeException failure(Object value) {
        return new EncodingFailure("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }

    public static String finish(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
