/*
 * Drives ChannelHandler.sendRequest against an in-process HTTP server to check how a batched
 * request is encoded and sent, and how the response is read. The server records the API key header
 * and the gunzipped body. It then answers with the status taken from the first three characters of
 * the path, a Location header and a small JSON body, gzipped when the path ends in "gz". The send
 * helper builds a CctClient whose encoder writes only the logRequest list, wraps the URL, request
 * and key in a Holder and returns the resulting HttpResponse. A separate test checks that every
 * registrar rejects a float.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.registry.OneEntryRegistrar;
import app.registry.SixEntryRegistrar;
import app.registry.ThreeEntryRegistrarX;
import app.registry.ThreeEntryRegistrarY;
import app.registry.ThreeEntryRegistrarZ;
import app.registry.TwoEntryRegistrar;

import cct.CctClient;
import cct.HttpResponse;

import com.sun.net.httpserver.HttpServer;

import encoder.EncodingFailure;

import encoding.ValueEncoder;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import json.EncoderConfig;
import json.JsonEncoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import proto.BatchedRequest;

import transport.EncoderHolder;

@RunWith(RobolectricTestRunner.class)
public class SendRequestTest {
    private HttpServer server;
    /**
     * Built from the port the system picked when the server bound to port 0, so parallel runs
     * don't collide.
     */
    private String base;
    /**
     * body and key are overwritten on the server thread by every request and read after send
     * returns, so they always describe the latest request only.
     */
    private String body;
    private String key;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            key = exchange.getRequestHeaders().getFirst("X-Goog-Api-Key");
            // Every request body must be gzipped, or GZIPInputStream throws inside the handler.
            body = new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes());
            String path = exchange.getRequestURI().getPath();
            boolean gzip = path.endsWith("gz");
            exchange.getResponseHeaders().add("Location", base + "/next");
            if (gzip) {
                exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            }
            // The status comes from the path, so "/200gz" gives 200 and "/503" gives 503. A length
            // of 0 tells HttpServer to stream a chunked body of unknown size.
            exchange.sendResponseHeaders(Integer.parseInt(path.substring(1, 4)), 0);
            OutputStream response = exchange.getResponseBody();
            // Closing the gzip stream writes its trailer and closes the response body, which ends
            // the exchange.
            try (OutputStream out = gzip ? new GZIPOutputStream(response) : response) {
                out.write("{\"nextRequestWaitMillis\":7}".getBytes());
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private HttpResponse send(String url, String apiKey, Object... logRequests) throws Exception {
        // Only BatchedRequest has an object encoder, which writes its logRequests under the key
        // logRequest. TwoEntryRegistrar, passed alongside, refuses every value in the last test.
        EncoderConfig config = new EncoderConfig(Map.of(BatchedRequest.class, (value, output) ->
                ((JsonEncoder) output).add("logRequest", ((BatchedRequest) value).logRequests)),
                Map.of(), TwoEntryRegistrar.INSTANCE, true);
        CctClient client = new CctClient(new EncoderHolder(config), 5000);
        BatchedRequest request = new BatchedRequest(List.of(logRequests));
        return new ChannelHandler(client, 0).sendRequest(new Holder(new URL(url), request, apiKey));
    }

    @Test
    public void postsGzippedJsonAndReadsTheWait() throws Exception {
        HttpResponse response = send(base + "/200gz", "secret", Map.of("source", "camera"), 3, true);
        assertEquals(200, response.code);
        assertNull(response.redirectUrl);
        assertEquals(7, response.nextRequestWaitMillis);
        assertEquals("secret", key);
        // Map, number and boolean elements come back in their original order inside the logRequest
        // array.
        assertEquals("[{\"source\":\"camera\"},3,true]", new JSONObject(body).getJSONArray("logRequest").toString());
        // Without a key the header is absent and key becomes null. The wait of 7 is read the same
        // whether or not the reply is gzipped.
        assertEquals(7, send(base + "/200", null).nextRequestWaitMillis);
        assertNull(key);
    }

    @Test
    public void answersRedirectsOtherStatusesAndFailures() throws Exception {
        // Each redirect status keeps its code and exposes the server's Location header as
        // redirectUrl.
        for (int status : new int[] {301, 302, 307}) {
            HttpResponse response = send(base + "/" + status, null);
            assertEquals(status, response.code);
            assertEquals(base + "/next", response.redirectUrl.toString());
        }
        HttpResponse response = send(base + "/503", null);
        assertEquals(503, response.code);
        assertNull(response.redirectUrl);
        // The 503 body also carries nextRequestWaitMillis 7, yet the response reports 0, so the
        // wait is read only for successful statuses.
        assertEquals(0, response.nextRequestWaitMillis);
        // An element with no encoder makes sendRequest report 400 instead of throwing.
        assertEquals(400, send(base + "/200", null, new Object()).code);
        // Binding and then closing a socket leaves a local port with nothing listening, so the
        // connection is refused and sendRequest reports 500.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        assertEquals(500, send("http://127.0.0.1:" + closed.getLocalPort(), null).code);
    }

    @Test
    public void registrarsRefuseEveryValue() {
        for (ValueEncoder registrar : List.of(OneEntryRegistrar.INSTANCE, TwoEntryRegistrar.INSTANCE,
                ThreeEntryRegistrarX.INSTANCE, ThreeEntryRegistrarY.INSTANCE, ThreeEntryRegistrarZ.INSTANCE,
                SixEntryRegistrar.INSTANCE)) {
            // Each registrar throws EncodingFailure, and its message ends with the refused value's
            // class name.
            EncodingFailure failure = assertThrows(EncodingFailure.class, () -> registrar.encode(1.5f, null));
            assertTrue(failure.getMessage().endsWith(" java.lang.Float"));
        }
    }
}
