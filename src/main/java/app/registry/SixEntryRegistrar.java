/*
 * Singleton ValueEncoder that, on class initialization, builds six FieldTag descriptors numbered 1
 * to 6, all with the default encoding, and keeps none of the results.
 */
package app.registry;

import app.camera.Descriptors;

import encoding.ValueEncoder;

import util.Support;

public final class SixEntryRegistrar implements ValueEncoder {
    /**
     * Static initializers run in text order, so this instance exists before the descriptors are
     * built.
     */
    public static final SixEntryRegistrar INSTANCE = new SixEntryRegistrar();

    // builds the field descriptors for tags 1 to 6
    static {
        Descriptors.build(Descriptors.of(FieldTag.class, new FieldTagValue(1, Encoding.DEFAULT)));
        Descriptors.build(Descriptors.of(FieldTag.class, new FieldTagValue(2, Encoding.DEFAULT)));
        Descriptors.build(Descriptors.of(FieldTag.class, new FieldTagValue(3, Encoding.DEFAULT)));
        Descriptors.build(Descriptors.of(FieldTag.class, new FieldTagValue(4, Encoding.DEFAULT)));
        Descriptors.build(Descriptors.of(FieldTag.class, new FieldTagValue(5, Encoding.DEFAULT)));
        Descriptors.build(Descriptors.of(FieldTag.class, new FieldTagValue(6, Encoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object output) {
        // Every call throws, and output is never written.
        throw Support.failure(value);
    }
}
