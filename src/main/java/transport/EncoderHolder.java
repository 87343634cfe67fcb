/*
 * Immutable wrapper that carries one encoder configuration to a backend.
 */
package transport;

import json.EncoderConfig;

public final class EncoderHolder {
    public final EncoderConfig config;

    public EncoderHolder(EncoderConfig config) {
        this.config = config;
    }
}
