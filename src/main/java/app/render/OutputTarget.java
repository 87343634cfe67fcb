/*
 * Value consumer subtype that Holder.handleEntry uses as the destination for map entries.
 */
package app.render;

import consumers.ValueConsumer;

public interface OutputTarget extends ValueConsumer {}
