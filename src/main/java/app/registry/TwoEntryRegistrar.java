/*
 * Singleton ValueEncoder that builds FieldTag descriptors 1 and 2 with default encoding on class
 * initialization; encode never completes normally and throws what Support.failure returns for the
 * value.
 */
package app.registry;

import app.camera.Descriptors;

import encoding.ValueEncoder;

import util.Support;

public final class TwoEntryRegistrar implements ValueEncoder {
    public static final TwoEntryRegistrar INSTANCE = new TwoEntryRegistrar();

    // builds the field descriptors for tags 1 and 2
    static {
        Descriptors.build(Descriptors.of(FieldTag.class, new FieldTagValue(1, Encoding.DEFAULT)));
        Descriptors.build(Descriptors.of(FieldTag.class, new FieldTagValue(2, Encoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object output) {
        throw Support.failure(value);
    }
}
