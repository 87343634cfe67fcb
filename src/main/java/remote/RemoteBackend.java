/*
 * Backend that holds an encoder and a read timeout. decorate returns a new event whose metadata
 * also carries the device's SDK level, model and manufacturer.
 */
package remote;

import android.os.Build;

import backend.TransportBackend;

import transport.EncoderHolder;
import transport.Event;

import java.util.HashMap;
import java.util.Map;

public class RemoteBackend implements TransportBackend {
    public final EncoderHolder encoder;
    public final int readTimeout;

    public RemoteBackend(EncoderHolder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    public Event decorate(Event event) {
        // Copying leaves the caller's event unchanged. Any existing keys with these three names
        // are overwritten in the copy only.
        Map<String, String> metadata = new HashMap<>(event.metadata);
        metadata.put("sdk-version", String.valueOf(Build.VERSION.SDK_INT));
        metadata.put("model", Build.MODEL);
        metadata.put("manufacturer", Build.MANUFACTURER);
        return new Event(event.payload, metadata);
    }
}
