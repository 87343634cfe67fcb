/*
 * Immutable field tag that pairs an integer tag number with its encoding.
 */
package app.registry;

public final class FieldTagValue implements FieldTag {
    public final int tag;
    public final Encoding encoding;

    public FieldTagValue(int tag, Encoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
