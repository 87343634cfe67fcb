/*
 * Singleton ValueEncoder whose static block builds descriptors for FieldTag 1 to 3, each with
 * default encoding, once when the class initializes.
 */
package app.registry;

import app.camera.Descriptors;

import encoding.ValueEncoder;

import util.Support;

public final class ThreeEntryRegistrarZ implements ValueEncoder {
    public static final ThreeEntryRegistrarZ INSTANCE = new ThreeEntryRegistrarZ();

    // builds the field descriptors for tags 1 to 3
    static {
        Descriptors.build(Descriptors.of(FieldTag.class, new FieldTagValue(1, Encoding.DEFAULT)));
        Descriptors.build(Descriptors.of(FieldTag.class, new FieldTagValue(2, Encoding.DEFAULT)));
        Descriptors.build(Descriptors.of(FieldTag.class, new FieldTagValue(3, Encoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object output) {
        // No value is ever encoded: the call ends by throwing Support.failure's result.
        throw Support.failure(value);
    }
}
