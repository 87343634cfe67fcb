/*
 * Reads one JSON object and keeps only its nextRequestWaitMillis member, skipping every other
 * member.
 */
package proto;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

public final class LogResponse {
    public long nextRequestWaitMillis;

    public static LogResponse fromJson(Reader reader) throws IOException {
        LogResponse response = new LogResponse();
        JsonReader json = new JsonReader(reader);
        json.beginObject();
        while (json.hasNext()) {
            // Other members are skipped whole, nested values included. A missing field leaves the
            // wait at 0, and a repeated one keeps the last value.
            if (json.nextName().equals("nextRequestWaitMillis")) {
                response.nextRequestWaitMillis = json.nextLong();
            } else {
                json.skipValue();
            }
        }
        json.endObject();
        return response;
    }
}
