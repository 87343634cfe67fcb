/*
 * Singleton ValueEncoder whose class setup builds one FieldTag descriptor, tag 1 with default
 * encoding; encode never returns and always throws what Support.failure makes from the value.
 */
package app.registry;

import app.camera.Descriptors;

import encoding.ValueEncoder;

import util.Support;

public final class OneEntryRegistrar implements ValueEncoder {
    public static final OneEntryRegistrar INSTANCE = new OneEntryRegistrar();

    // builds the field descriptor for tag 1
    static {
        Descriptors.build(Descriptors.of(FieldTag.class, new FieldTagValue(1, Encoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object output) {
        throw Support.failure(value);
    }
}
