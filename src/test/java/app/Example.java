/*
 * Runs three scenarios under Robolectric and prints their outcomes. The first is a dispatch
 * runnable whose task always throws. The second is a channel call that stores instance 7 with a
 * URL. The third is a batch upload to a local HTTP server. That server decompresses the gzip body
 * and answers with a wait equal to the body length, so the printed wait shows how many characters
 * the JSON encoder produced.
 */
package app;

import android.os.Handler;
import android.os.Looper;

import app.camera.ChannelHandler;
import app.camera.Holder;
import app.render.DispatchRunnable;

import cct.CctClient;
import cct.HttpResponse;

import com.sun.net.httpserver.HttpServer;

import io.flutter.plugins.webviewflutter.E_2;
import io.flutter.plugins.webviewflutter.F_2;
import io.sentry.SentryOptions;
import io.sentry.SystemOutLogger;
import io.sentry.j1_2;

import json.EncoderConfig;
import json.JsonEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import proto.BatchedRequest;

import transport.EncoderHolder;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        SentryOptions options = new SentryOptions();
        options.setDebug(true);
        options.setLogger(new SystemOutLogger());
        // run is called on this thread, so an error escaping it would end the test here. Debug
        // output to standard out is switched on just before it.
        new DispatchRunnable(() -> {
            throw new IllegalStateException("disk full");
        }, options, "upload").run();

        E_2 instances = new E_2();
        // The argument list holds the instance id as a Long and a URL. The reply lambda reads
        // instance 7 back from the same instances object to show what was stored.
        new ChannelHandler(new Holder(instances, new j1_2(), new Handler(Looper.getMainLooper())), 0)
                .onMethodCall(new ArrayList<>(Arrays.asList(7L, "https://example.org")),
                        reply -> System.out.println("web-view reply " + reply + ", instance 7 opens " + ((F_2) instances.f(7)).url));

        // Port 0 lets the system pick a free port, which is read back from getAddress to build the
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body must be gzip-compressed, because GZIPInputStream throws on a stream without
            // a gzip header.
            String body = new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("server received " + body + " with key " + exchange.getRequestHeaders().getFirst("X-Goog-Api-Key"));
            // The wait echoes the decompressed length. For example, a 120-character body yields
            // {"nextRequestWaitMillis":120}.
            byte[] answer = ("{\"nextRequestWaitMillis\":" + body.length() + "}").getBytes(StandardCharsets.UTF_8);
            // The answer is plain ASCII, so its byte length equals its character count.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // finally stops the server even when the request or the printing fails.
        try {
            // The only object encoder writes BatchedRequest as a single logRequest field holding
            // its list. Maps and strings in that list use the built-in branches, only other
            // classes reach the fallback, and null fields are skipped.
            EncoderConfig config = new EncoderConfig(
                    Map.of(BatchedRequest.class, (value, output) -> ((JsonEncoder) output).add("logRequest", ((BatchedRequest) value).logRequests)),
                    Map.of(), app.registry.OneEntryRegistrar.INSTANCE, true);
            URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/batch");
            // Three small maps, which the encoder's Collection branch turns into a JSON array.
            List<Object> logs = List.of(Map.of("event", "start"), Map.of("event", "stop"), Map.of("event", "crash"));
            // The Holder slots carry the URL, the request and the key, and the server prints the
            // key header it received.
            HttpResponse response = new ChannelHandler(new CctClient(new EncoderHolder(config), 10000), 0)
                    .sendRequest(new Holder(url, new BatchedRequest(logs), "example-key"));
            // The printed wait should equal the body length that the server echoed.
            System.out.println("batch of " + logs.size() + ": status " + response.code + ", wait " + response.nextRequestWaitMillis + " ms");
        } finally {
            server.stop(0);
        }
    }
}
