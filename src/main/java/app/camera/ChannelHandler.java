/*
 * Dispatches many unrelated callback interfaces through one class, keeping an untyped owner and a
 * kind code. Methods with a switch use kind to pick a branch and cast owner to the type that
 * branch needs; methods without a switch ignore kind. The message channel handlers read positional
 * arguments from a list, look up, register or clear objects in an instance manager, and reply with
 * the list [null] on success or a list built by PigeonErrors.wrap from the thrown error. Other
 * methods describe futures by storing their completer, process or discard frames from an image
 * reader, and close resources when a task completes. sendRequest posts a gzipped JSON batch over
 * HTTP and turns the outcome into an HttpResponse.
 */
package app.camera;

import actions.ResultAction;
import callbacks.ErrorAction;
import callbacks.SuccessAction;
import capture.OwnerQuery;
import cct.CctClient;
import cct.HttpResponse;
import channel.ChannelReply;
import checks.Validation;
import common.PigeonErrors;
import common.TaskExecutors;
import common.Threads;
import common.TransportLog;
import completer.FutureCompleter;
import completer.FutureResolver;
import components.InstanceFactory;
import continuations.ResumeCallback;
import encoder.EncodingFailure;
import functions.Transform;
import futures.AsyncTransform;
import futures.FutureUtils;
import json.EncoderConfig;
import json.JsonEncoder;
import listenable.PendingResult;
import listeners.ReplyListener;
import logging.CameraLog;
import messaging.MessageHandler;
import messaging.MessageReply;
import output.SettableResult;
import output.SurfaceOutput;
import owners.OwnerSource;
import proto.BatchedRequest;
import proto.LogResponse;
import provision.InstanceLookup;
import provision.ProvidedValue;
import resources.CloseableResource;
import results.SharedResult;
import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.PendingTask;
import tasks.SuccessListener;

import android.os.Handler;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import androidx.camera.core.impl.K_2;

import io.sentry.j1_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class ChannelHandler implements K_2, FutureResolver, Transform, AsyncTransform, OwnerSource,
                      SuccessListener, FailureListener, CompleteListener, InstanceFactory, MessageReply,
                      MessageHandler {

    /**
     * Values used by the switches are 1, 3, 4, 9, 10 and 17 to 27; a value that no case in a
     * method matches runs that method's default branch.
     */
    public final int kind;

    /**
     * Cast to a different type in each method and branch, so a mismatch between kind and owner
     * type throws ClassCastException when the method runs.
     */
    public final Object owner;

    public ChannelHandler(Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public PendingResult apply(Object ignored) {
        // The argument is ignored; the result is always the future held by the owner.
        return ((FutureHolder) owner).future;
    }

    @Override
    public Object transform(Object input) {
        // INSTANCE is one shared object, so each call overwrites the value stored by the previous
        // call before returning it.
        SharedResult shared = SharedResult.INSTANCE;
        shared.value = (FutureHolder) input;
        Validation.verify((ResumeCallback) owner);
        return shared;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            // Kind 9 hands the result to a SuccessAction; every other kind hands it to a
            // ResultAction.
            case 9: {
                ((SuccessAction) owner).invoke(result);
                return;
            }
            default: {
                ((ResultAction) owner).invoke(result);
            }
        }
    }

    @Override
    public void onMethodCall(Object methodCallArg, ChannelReply result) {
        switch (kind) {
            case 25: {
                io.flutter.plugins.webviewflutter.o_2 pigeonApi = (io.flutter.plugins.webviewflutter.o_2) owner;

                // Holds the success reply: index 0 is set to null once the work finishes without
                // throwing.
                ArrayList<Object> wrapped = new ArrayList<>();

                Throwable exception = null;
                try {
                    io.flutter.plugins.webviewflutter.Q_2 pigeonVar_instance =
                            (io.flutter.plugins.webviewflutter.Q_2) pigeonApi.L;
                    io.flutter.plugins.webviewflutter.E_2 instanceManager =
                            pigeonVar_instance.K;
                    // Empties four collections of the instance manager; anything thrown is caught
                    // below and sent back as an error reply instead of escaping the handler.
                    instanceManager.a.clear();
                    instanceManager.b.clear();
                    instanceManager.c.clear();
                    instanceManager.e.clear();
                    wrapped.add(0, null);
                } catch (Throwable e) {
                    exception = e;
                }
                result.reply((exception != null) ? PigeonErrors.wrap(exception) : wrapped);
                return;
            }
            case 27: {
                io.flutter.plugins.webviewflutter.b_2 pigeonApi = (io.flutter.plugins.webviewflutter.b_2) owner;
                ArrayList<Object> wrapped = new ArrayList<>();
                Number identifierArg = (Number) ((ArrayList<Object>) methodCallArg).get(0);
                Throwable exception = null;
                try {
                    Long identifierArgBoxed = identifierArg == null ? null : Long.valueOf(identifierArg.longValue());
                    // A null identifier leaves the boxed value null, so this unboxing throws
                    // NullPointerException, which the catch turns into an error reply.
                    long identifierArgUnboxed = identifierArgBoxed;

                    io.flutter.plugins.webviewflutter.E_2 instanceManager = pigeonApi.a;
                    // The instance found under the identifier is destroyed only when it is an S_2;
                    // after g() runs, the identifier is also removed from map c.
                    Object instance = instanceManager.f(identifierArgUnboxed);
                    if (instance instanceof io.flutter.plugins.webviewflutter.S_2) {
                        ((io.flutter.plugins.webviewflutter.S_2) instance).destroy();
                    }
                    instanceManager.g();
                    instanceManager.c.remove(identifierArgBoxed);

                    wrapped.add(0, null);
                } catch (Throwable e) {
                    exception = e;
                }
                result.reply((exception != null) ? PigeonErrors.wrap(exception) : wrapped);
                return;
            }
            case 18: {
                io.flutter.plugins.webviewflutter.c_2 pigeonApi = (io.flutter.plugins.webviewflutter.c_2) owner;

                ArrayList<Object> wrapped = new ArrayList<>();
                Number webChromeClientIdArg = (Number) ((ArrayList<Object>) methodCallArg).get(0);

                Throwable exception = null;
                try {
                    Long webChromeClientIdArgBoxed = webChromeClientIdArg == null
                            ? null : Long.valueOf(webChromeClientIdArg.longValue());

                    WebChromeClient.CustomViewCallback pigeonVar_instance =
                            (WebChromeClient.CustomViewCallback) pigeonApi.a.f(
                                    webChromeClientIdArgBoxed);
                    // A missing instance becomes a NullPointerException here, so the caller gets
                    // an error reply rather than a silent success.
                    Objects.requireNonNull(pigeonVar_instance);
                    pigeonVar_instance.onCustomViewHidden();
                    wrapped.add(0, null);
                } catch (Throwable e) {
                    exception = e;
                }
                result.reply((exception != null) ? PigeonErrors.wrap(exception) : wrapped);
                return;
            }
            case 23: {
                io.flutter.plugins.webviewflutter.c_2 pigeonApi = (io.flutter.plugins.webviewflutter.c_2) owner;

                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) methodCallArg;
                Number webChromeClientIdArg = (Number) args.get(0);
                String originArg = (String) args.get(1);
                Boolean allowArg = (Boolean) args.get(2);
                Boolean retainArg = (Boolean) args.get(3);
                // Unlike the other cases, the catch replaces wrapped with the error list directly,
                // so a single reply call sends either outcome.
                try {
                    Long webChromeClientIdArgBoxed = webChromeClientIdArg == null
                            ? null : Long.valueOf(webChromeClientIdArg.longValue());

                    GeolocationPermissions.Callback pigeonVar_instance =
                            (GeolocationPermissions.Callback) pigeonApi.a.f(webChromeClientIdArgBoxed);
                    Objects.requireNonNull(pigeonVar_instance);
                    // The three arguments pass to a callback that takes primitive booleans, so a
                    // null allow or retain value throws during unboxing and is returned as an
                    // error.
                    pigeonVar_instance.invoke(originArg, allowArg, retainArg);

                    wrapped.add(0, null);
                } catch (Throwable e) {
                    wrapped = PigeonErrors.wrap(e);
                }
                result.reply(wrapped);
                return;
            }
            case 20: {
                j1_2 pigeonApi = (j1_2) owner;

                ArrayList<Object> wrapped = new ArrayList<>();
                Number instanceIdArg = (Number) ((ArrayList<Object>) methodCallArg).get(0);
                Throwable exception = null;
                try {
                    Long instanceIdArgBoxed = instanceIdArg == null ? null : Long.valueOf(instanceIdArg.longValue());

                    // Wraps the owner's L object in a new e_2 and registers it in the instance
                    // manager K under the given identifier.
                    io.flutter.plugins.webviewflutter.e_2 callbackAsView =
                            new io.flutter.plugins.webviewflutter.e_2(
                                    (io.sentry.internal.debugmeta.c_2) pigeonApi.L);
                    ((io.flutter.plugins.webviewflutter.E_2) pigeonApi.K).a(instanceIdArgBoxed, callbackAsView);
                    wrapped.add(0, null);
                } catch (Throwable e) {
                    exception = e;
                }
                result.reply((exception != null) ? PigeonErrors.wrap(exception) : wrapped);
                return;
            }
            default: {
                Holder pigeonApi = (Holder) owner;

                ArrayList<Object> wrapped = new ArrayList<>();
                ArrayList<Object> args = (ArrayList<Object>) methodCallArg;
                Number identifierArg = (Number) args.get(0);
                String urlArg = (String) args.get(1);
                try {
                    Long identifierArgBoxed = identifierArg == null ? null : Long.valueOf(identifierArg.longValue());
                    // Holder fields are used by position: first is the instance manager, second is
                    // passed to the new F_2, and third is the Handler it receives along with the
                    // URL.
                    Handler handler = (Handler) pigeonApi.third;

                    io.flutter.plugins.webviewflutter.F_2 pigeonVar_instance =
                            new io.flutter.plugins.webviewflutter.F_2((j1_2) pigeonApi.second, urlArg, handler);

                    ((io.flutter.plugins.webviewflutter.E_2) pigeonApi.first).a(identifierArgBoxed,
                            pigeonVar_instance);
                    wrapped.add(0, null);
                } catch (Throwable e) {
                    wrapped = PigeonErrors.wrap(e);
                }
                result.reply(wrapped);
            }
        }
    }

    @Override
    public void reply(Object value) {
        // Each branch only dereferences owner, so the reply value is ignored, and the call throws
        // NullPointerException only if owner is null.
        switch (kind) {
            case 19: {
                ((ReplyListener) owner).getClass();
                break;
            }
            case 24: {
                ((io.flutter.plugins.webviewflutter.z) owner).getClass();
                break;
            }
            case 17: {
                ((io.flutter.plugins.webviewflutter.z) owner).getClass();
                break;
            }
            case 21: {
                ((io.flutter.plugins.webviewflutter.z) owner).getClass();
                break;
            }
            case 22: {
                ((io.flutter.plugins.webviewflutter.z) owner).getClass();
                break;
            }
            case 26: {
                ((io.flutter.plugins.webviewflutter.z) owner).getClass();
                break;
            }
            default: {
                ((io.flutter.plugins.webviewflutter.z) owner).getClass();
            }
        }
    }

    @Override
    public Object describeFuture(FutureCompleter completer) {
        // Each branch stores or wires up the completer and returns a label string describing the
        // future.
        switch (kind) {
            case 4: {
                SettableResult settable = (SettableResult) owner;
                // Keeping the completer on the owner lets the settable result complete the future
                // later.
                settable.completer = completer;
                return "SettableFuture hashCode: " + settable.hashCode();
            }
            case 3: {
                PendingResult future = (PendingResult) owner;
                // Passes false and the default executor to FutureUtils.propagate so the owner's
                // outcome reaches the completer.
                FutureUtils.propagate(false, future, completer, TaskExecutors.defaultExecutor());
                return "nonCancellationPropagating[" + future + "]";
            }
            default: {
                ((SurfaceOutput) owner).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
            }
        }
    }

    @Override
    public Object getOwner(OwnerQuery query) {
        // Returns the owner for any query.
        return this.owner;
    }

    @Override
    public Object getValue(InstanceLookup lookup) {
        return (ProvidedValue) owner;
    }

    @Override
    public void onError(Exception error) {
        ((ErrorAction) owner).invoke(
                Objects.requireNonNullElseGet(error.getLocalizedMessage(), error::toString));
    }

    @Override
    public void e(androidx.camera.core.impl.L_2 imageReader) {
        // Kind 1 raises the frame count under the processor's own lock before processImage runs.
        if (kind == 1) {
            FrameProcessor processor = (FrameProcessor) owner;
            synchronized (processor.mLock) {
                processor.pendingFrames++;
            }
            processor.processImage(imageReader);
            return;
        }
        ((j1_2) owner).getClass();
        final ImageProxy imageProxy;
        try {
            // For other kinds, an image acquired here is not wanted: it is logged and closed at
            // once so the reader's slot is freed, and null means nothing was waiting.
            imageProxy = imageReader.acquireLatestImage();
            if (imageProxy != null) {
                Threads.checkMainThread();
                CameraLog.debug("CaptureNode",
                        "Discarding ImageProxy which was inadvertently acquired: " + imageProxy);
                imageProxy.close();
            } else {
                Threads.checkMainThread();
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from acquiring the image is swallowed, so the callback
            // never throws it.
            Threads.checkMainThread();
        }
    }

    @Override
    public void onComplete(PendingTask task) {
        // The task is ignored; kind 10 closes a TrackedImageProxy and every other kind closes a
        // CloseableResource.
        if (kind == 10) {
            ((TrackedImageProxy) owner).close();
        } else {
            ((CloseableResource) owner).close();
        }
    }

    /**
     * Posts the gzipped JSON batch; answers 500 when the host can't be reached and 400 when
     * the request can't be written.
     */
    public HttpResponse sendRequest(Holder request) throws IOException {
        // The client supplies the read timeout and encoder config; the request holder carries the
        // URL in first, the body in second and an optional API key in third.
        CctClient cct = (CctClient) owner;

        URL url = (URL) request.first;

        final String TAG = "CctTransportBackend";
        String logTag = TransportLog.tag(TAG);
        if (Log.isLoggable(logTag, Log.INFO)) {
            Log.i(logTag, String.format("Making request to: %s", url));
        }

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the client.
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(cct.readTimeout);
        conn.setDoOutput(true);
        // Redirects are not followed automatically, so 301, 302 and 307 reach the check below and
        // are returned to the caller with their target URL.
        conn.setInstanceFollowRedirects(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        conn.setRequestProperty("Content-Encoding", "gzip");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.third;
        // The key header is sent only when a key is present.
        if (apiKey != null) {
            conn.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // Resources close in reverse order, so the gzip stream writes its trailer before the
        // connection stream closes; the writer is flushed first so all JSON reaches the gzip
        // stream.
        try (OutputStream outputStream = conn.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            BatchedRequest body = (BatchedRequest) request.second;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            EncoderConfig config = cct.encoder.config;
            JsonEncoder encoder =
                    new JsonEncoder(
                            writer,
                            config.objectEncoders,
                            config.valueEncoders,
                            config.fallbackEncoder,
                            config.ignoreNulls);
            encoder.encode(body);
            encoder.finish();
            encoder.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error(TAG, "Couldn't open connection, returning with 500", e);
            // A 500 response carries no redirect URL and a wait of 0 ms.
            return new HttpResponse(500, null, 0L);
        } catch (EncodingFailure | IOException e) {
            TransportLog.error(TAG, "Couldn't encode request, returning with 400", e);
            return new HttpResponse(400, null, 0L);
        }

        // Exceptions thrown from here on, such as while reading the status, are not caught and
        // propagate as IOException.
        int responseCode = conn.getResponseCode();
        String statusTag = TransportLog.tag(TAG);
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }

        TransportLog.debug(TAG, "Content-Type: %s",
                conn.getHeaderField("Content-Type"));

        TransportLog.debug(TAG, "Content-Encoding: %s",
                conn.getHeaderField("Content-Encoding"));

        // For example, a 307 with a Location header returns code 307, that URL and a wait of 0 ms,
        // without reading the body.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String newUrl = conn.getHeaderField("Location");
            return new HttpResponse(responseCode, new URL(newUrl), 0L);
        }
        // Any other non-200 code, such as 404, returns at once with no URL and a wait of 0 ms.
        if (responseCode != 200) {
            return new HttpResponse(responseCode, null, 0L);
        }

        // The body is decompressed only when the response Content-Encoding header is exactly
        // "gzip"; otherwise it is read as-is.
        try (InputStream inputStream = conn.getInputStream();
             InputStream stream =
                     "gzip".equals(conn.getHeaderField("Content-Encoding"))
                             ? new GZIPInputStream(inputStream)
                             : inputStream) {
            // The wait time in milliseconds comes from the nextRequestWaitMillis field of the
            // parsed JSON response.
            long nextRequestWait =
                    LogResponse.fromJson(new BufferedReader(new InputStreamReader(stream)))
                            .nextRequestWaitMillis;
            return new HttpResponse(responseCode, null, nextRequestWait);
        }
    }
}
