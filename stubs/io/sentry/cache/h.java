package io.sentry.cache;

import io.sentry.N1_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/** Stand-in for the scope cache observer: it writes a span context as JSON into its directory. */
public final class h {
    public final File directory;

    public h(File directory) {
        this.directory = directory;
    }

    public void q(N1_2 spanContext, String fileName) {
        try (Writer writer = new FileWriter(new File(directory, fileName))) {
            writer.write(new JSONObject()
                    .put("trace_id", spanContext.traceId.id)
                    .put("span_id", spanContext.spanId.id)
                    .put("op", spanContext.operation)
                    .put("origin", spanContext.S)
                    .toString());
        } catch (IOException | JSONException e) {
            // Write and JSON errors are rethrown here, whereas Sentry's scope cache logs failed
            // writes instead.
            throw new RuntimeException(e);
        }
    }
}
